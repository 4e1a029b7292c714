/*
 * Builds the share button shown as a menu action view and forwards taps on it to an optional
 * ShareListener. onCreateActionView inflates the layout and styles its icon text view as a font
 * glyph, colored from the global navigation icon setting. It also registers the provider as the
 * click listener for the whole view.
 */
package com.torlanix.base.menu.shareview

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.base.resources.core.R
import com.torlanix.base.menu.BaseActionProvider
import com.torlanix.base.utils.display.CmsColorSettings
import com.torlanix.base.utils.display.IconUtils
import com.torlanix.base.utils.display.ThemeColors

open class ShareActionProvider(context: Context) : BaseActionProvider(context) {
    @JvmField
    var shareListener: ShareListener? = null

    override fun onClick(v: View?) {
        shareListener?.onShareIconClicked()
    }

    override fun onCreateActionView(): View {
        val view = LayoutInflater.from(context).inflate(
            R.layout.action_view_share,
            null
        )
        val iconView = view.findViewById<TextView>(R.id.action_view_share_icon)!!
        iconView.setText(R.string.icon_share)
        IconUtils.applyIconTypeface(iconView)
        iconView.setTextColor(
            CmsColorSettings.getInstance().getSubThemeColor(
                ThemeColors.getGlobalNaviIconColor(),
                R.color.default_sub_theme_color
            )
        )
        view.setOnClickListener(this)
        return view
    }

    /**
     * Empty hook that subclasses override to receive an alpha value.
     */
    open fun setIconAlpha(alpha: Float) {}
}
