/*
 * Action provider for the close button: it inflates a close layout with a styled icon glyph and
 * forwards taps on that view to a CloseListener.
 */
package com.torlanix.base.menu.closeview

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.torlanix.base.menu.BaseActionProvider
import com.torlanix.base.utils.display.CmsColorSettings
import com.torlanix.base.utils.display.IconUtils
import com.torlanix.base.utils.display.ThemeColors
import com.torlanix.base.R

class CloseActionProvider(context: Context) : BaseActionProvider(context) {

    var listener: CloseListener? = null

    override fun onCreateActionView(): View {
        val view = LayoutInflater
                .from(context)
                .inflate(R.layout.action_view_close, null)

        // Throws if the layout lacks the close icon id.
        val textView = view.findViewById<TextView>(R.id.action_view_close_icon)!!
        textView.setText(R.string.icon_common_close)
        IconUtils.applyIconTypeface(textView)

        // The color comes from CmsColorSettings, which gets the global navigation icon color and a
        // default color resource as inputs.
        textView.setTextColor(CmsColorSettings.getInstance().getSubThemeColor(
                ThemeColors.getGlobalNaviIconColor(), R.color.default_sub_theme_color))
        view.setOnClickListener(this)

        return view
    }

    /**
     * Does nothing while no listener is set.
     */
    override fun onClick(view: View?) {
        this.listener?.onCloseClick()
    }
}
