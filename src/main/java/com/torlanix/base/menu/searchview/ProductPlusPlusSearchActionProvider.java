package com.torlanix.base.menu.searchview;

import com.app.base.res.R;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.torlanix.base.utils.display.CmsColorSettings;
import com.torlanix.base.utils.display.ColorUtils;
import com.torlanix.base.utils.display.ThemeColors;

/**
 * An extension of SearchActionProvider for product plus plus pages, giving the search icon a circle background
 * whose color is blended from the CMS theme colors.
 */
public class ProductPlusPlusSearchActionProvider extends SearchActionProvider {

    /**
     * Blend weight for the icon background. It is read only in onCreateActionView, so a change
     * shows only after the view is created again.
     */
    private float mIconBgAlpha = 0f;

    public ProductPlusPlusSearchActionProvider(Context context) {
        super(context);
    }

    @Override
    public View onCreateActionView() {
        // The base class inflates the view and assigns mSearchIcon, so that field is only usable
        // after this call.
        View view = super.onCreateActionView();

        //set margin
        FrameLayout.LayoutParams llp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        // The 32 is in raw pixels, not dp, so the actual gap depends on screen density.
        llp.setMargins(32, 0, 0, 0);
        mSearchIcon.setLayoutParams(llp);

        // The circle background must be a GradientDrawable, because the cast below depends on it.
        mSearchIcon.setBackgroundResource(R.drawable.bg_product_plus_plus_btn_circle);
        int startColor = CmsColorSettings.getInstance().getDimmedMainThemeColor(
                getContext().getResources().getColor(R.color.bg_item_navi), R.color.default_main_theme_color_darken);
        int endColor = CmsColorSettings.getInstance().getMainThemeColor(ThemeColors.getGlobalHeaderBackgroundColor(),
                R.color.default_main_theme_color);
        // mutate() gives this icon its own drawable state, so recoloring it does not change other
        // views that use the same resource.
        GradientDrawable gradientDrawable = (GradientDrawable) mSearchIcon.getBackground().mutate();
        // Mixes the dimmed and full theme colors using mIconBgAlpha, which defaults to 0.
        gradientDrawable.setColor(ColorUtils.blendColors(mIconBgAlpha, startColor, endColor));

        return view;
    }


    /**
     * Get the search icon
     *
     * @return the search icon
     */
    public TextView getSearchIcon() {
        return mSearchIcon;
    }


    /**
     * Set the alpha percentage (0~1) of search icon background
     *
     * @param alpha the alpha value
     */
    public void setSearchIconBgAlpha(float alpha) {
        mIconBgAlpha = alpha;
    }
}
