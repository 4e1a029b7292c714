package com.torlanix.base.menu.shoppingcart;

import com.app.base.res.R;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.torlanix.base.utils.display.CmsColorSettings;
import com.torlanix.base.utils.display.ColorUtils;
import com.torlanix.base.utils.display.DisplayUtils;
import com.torlanix.base.utils.display.ThemeColors;

/**
 * This is a extension version of ShoppingCartActionProvider, which is only meant to use under product plus plus, to
 * change the shopping cart button icon color and add on CMS Color
 */
public class ProductPlusPlusShoppingCartActionProvider extends ShoppingCartActionProvider {

    /**
     * Background rounded shape's alpha value
     */
    private float mIconBgAlpha = 0f;

    /**
     * Public constructor for this action Provider
     *
     * @param context The context
     */
    public ProductPlusPlusShoppingCartActionProvider(Context context) {
        super(context);
    }

    @Override
    public View onCreateActionView() {
        // The base class assigns mShoppingCartIcon and mBubbleText, so they exist only after this
        // call.
        View view = super.onCreateActionView();

        //set margin
        FrameLayout.LayoutParams llp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        // Badge offsets come from dimension resources and are converted to pixels. Right and
        // bottom margins stay 0.
        llp.setMargins(DisplayUtils.getDimenPixelSize(R.dimen.product_page_shoppingcart_badge_margin_left),
                DisplayUtils.getDimenPixelSize(R.dimen.product_page_shoppingcart_badge_margin_top),
                0,
                0);
        // This replaces the badge's layout parameters from the XML with the margins set above.
        mBubbleText.setLayoutParams(llp);

        // The background must be a GradientDrawable, because the cast below depends on it.
        mShoppingCartIcon.setBackgroundResource(R.drawable.bg_product_plus_plus_btn_circle);
        int startColor = CmsColorSettings.getInstance().getDimmedMainThemeColor(
                getContext().getResources().getColor(R.color.bg_item_navi), R.color.default_main_theme_color_darken);
        int endColor = CmsColorSettings.getInstance().getMainThemeColor(ThemeColors.getGlobalHeaderBackgroundColor(),
                R.color.default_main_theme_color);
        // mutate() keeps this color change from reaching other views that share the circle
        // drawable.
        GradientDrawable gradientDrawable = (GradientDrawable) mShoppingCartIcon.getBackground().mutate();
        // Blends the dimmed theme color toward the main header color by mIconBgAlpha. That value
        // is read only here, when the view is created.
        gradientDrawable.setColor(ColorUtils.blendColors(mIconBgAlpha, startColor, endColor));

        return view;
    }

    /**
     * Get the shopping cart icon
     *
     * @return the shopping cart icon
     */
    public TextView getShoppingCartIcon() {
        return mShoppingCartIcon;
    }


    /**
     * Set the alpha percentage (0~1) of shopping cart icon background
     *
     * @param alpha the alpha value
     */
    public void setShoppingCartIconBgAlpha(float alpha) {
        mIconBgAlpha = alpha;
    }
}
