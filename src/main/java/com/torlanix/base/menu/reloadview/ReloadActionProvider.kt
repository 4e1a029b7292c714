/*
 * Builds the reload button shown as a menu action view and forwards taps on it to an optional
 * ReloadListener. onCreateActionView inflates the layout and styles its icon text view as a font
 * glyph, colored through CmsColorSettings from the global navigation icon color. It then registers
 * the provider as the view's click listener, so onClick runs for taps anywhere on the inflated
 * view.
 */
package com.torlanix.base.menu.reloadview

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.base.resources.core.R
import com.torlanix.base.menu.BaseActionProvider
import com.torlanix.base.utils.display.CmsColorSettings
import com.torlanix.base.utils.display.IconUtils
import com.torlanix.base.utils.display.ThemeColors

class ReloadActionProvider(context: Context) : BaseActionProvider(context) {
    @JvmField
    var reloadListener: ReloadListener? = null

    /**
     * With no listener set, the tap is simply dropped.
     */
    override fun onClick(v: View?) {
        reloadListener?.onReloadClicked()
    }

    override fun onCreateActionView(): View {
        val view = LayoutInflater.from(context).inflate(
            R.layout.action_view_reload,
            null
        )
        val iconView = view.findViewById<TextView>(R.id.action_view_reload_icon)!!
        iconView.setText(R.string.icon_reload)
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
}
