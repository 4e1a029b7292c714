/*
 * Product-page share button that puts a tinted circle behind the share glyph. It reuses the
 * parent's inflated and styled view. It then fills the circle with ColorUtils.blendColors applied
 * to a dimmed main theme color and the header background color, using alpha as the weight.
 */
package com.torlanix.base.menu.shareview

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView
import app.base.resources.core.R
import com.torlanix.base.utils.display.CmsColorSettings
import com.torlanix.base.utils.display.ColorUtils
import com.torlanix.base.utils.display.ThemeColors

class ProductPageShareActionProvider(context: Context) : ShareActionProvider(context) {
    override fun onCreateActionView(): View {
        val view = super.onCreateActionView()
        val iconView = view.findViewById<TextView>(R.id.action_view_share_icon)!!

        iconView.setBackgroundResource(R.drawable.bg_product_plus_plus_btn_circle)
        val cmsColorSettings = CmsColorSettings.getInstance()

        val colorBottom: Int = cmsColorSettings
            .getDimmedMainThemeColor(context.resources.getColor(R.color.bg_item_navi),
                R.color.default_main_theme_color_darken)
        val colorTop: Int = CmsColorSettings.getInstance()
            .getMainThemeColor(ThemeColors.getGlobalHeaderBackgroundColor(),
                R.color.default_main_theme_color)
        // mutate keeps this color change from reaching other drawables that share the same
        // background state.
        val drawable = iconView.background.mutate() as GradientDrawable
        drawable.setColor(ColorUtils.blendColors(alpha, colorBottom, colorTop))
        return view
    }

    /**
     * Only stores the value; the blend reads it the next time onCreateActionView runs, and alpha
     * starts at 0.
     */
    override fun setIconAlpha(alpha: Float) {
        this.alpha = alpha
    }

    override var alpha = 0f // Alpha to blend two colors used in share action provider
}
