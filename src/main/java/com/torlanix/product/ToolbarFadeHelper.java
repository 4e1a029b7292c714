/*
 * Installs an activity's Toolbar as its action bar with a centered logo as the custom view. It
 * then fades the toolbar, optional menu views and logo together each time applyAlpha is called
 * with a progress value. The logo starts fully transparent. applyAlpha blends backgrounds between
 * a dimmed and a full main theme color and scales the logo's image alpha. loadLogo either hides
 * the logo or loads it from a URL, depending on the account manager's state. menuHolder is
 * assigned from outside and may stay null, in which case only the toolbar and logo change.
 */
package com.torlanix.product;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.torlanix.AppResources.ColorResources;
import com.torlanix.base.activitystack.AccountManager;
import com.torlanix.base.menu.controller.ProductShareView;
import com.torlanix.base.utils.ImageLoader;
import com.torlanix.base.utils.display.CmsColorSettings;
import com.torlanix.base.utils.display.ColorUtils;
import com.torlanix.base.utils.display.DisplayUtils;
import com.torlanix.base.utils.display.ThemeColors;
import com.torlanix.theme.ThemeTintHelper;

/**
 * Used to handle the alpha animation of a specific Menu and Toolbar
 */
public final class ToolbarFadeHelper {

    private ImageView logoImage;

    private AppCompatActivity activity;
    private Toolbar toolbar;

    private boolean useDarkIcon;

    public ToolbarFadeHelper(AppCompatActivity activity, Toolbar toolbar, ImageView logoImage, boolean darkIcon, View.OnClickListener menuOnClickListener) {
        useDarkIcon = darkIcon;
        this.logoImage = logoImage;
        // Starting at alpha 0 means the logo appears only as applyAlpha raises the value.
        this.logoImage.setImageAlpha(0);
        this.activity = activity;
        this.toolbar = toolbar;

        // With a null toolbar the whole action bar setup is skipped.
        if(toolbar != null){
            activity.setSupportActionBar(toolbar);
            this.toolbar.setNavigationOnClickListener(menuOnClickListener);
            this.activity.getSupportActionBar().setTitle("");
            this.activity.getSupportActionBar().setDisplayShowHomeEnabled(false);
            this.activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
            this.activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            this.activity.getSupportActionBar().setDisplayShowCustomEnabled(true);
            ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            // Converts 6 dp to pixels for the current density; the result is used as the logo's
            // top and bottom margin.
            int margins = DisplayUtils.dpToPx(6.0F,activity.getResources().getDisplayMetrics());
            layoutParams.setMargins(0,margins,0,margins);
            this.activity.getSupportActionBar().setCustomView(this.logoImage,layoutParams);
        }
    }

    /**
     * Package-private and assigned from outside; while it is null, applyAlpha leaves menu views
     * unchanged.
     */
    ProductShareView menuHolder;

    /**
     * Method used to apply the alpha animation on the menu, toolbar and logo
     *
     * @param alpha alpha animation to be applied, a value between 0 and 1
     */
    public final void applyAlpha(float alpha) {
        // Theme colors are read on every call, so a change in CMS color settings shows on the next
        // fade step.
        int startColor = CmsColorSettings.getInstance().getDimmedMainThemeColor(activity.getResources().
                        getColor(ColorResources.bg_item_navi),
                ColorResources.default_main_theme_color_darken);
        int endColor = CmsColorSettings.getInstance().getMainThemeColor(ThemeColors.getGlobalHeaderBackgroundColor(), ColorResources.default_main_theme_color);

        //Animate the menu colors and overall transparency
        if (menuHolder != null) {
            applyMenuAlpha(menuHolder,alpha,startColor,endColor);
        }

        //Animate the toolbar colors and icons
        applyToolbarAlpha(toolbar,alpha,startColor,endColor);

        // Maps 0..1 onto 0..255 with truncation, e.g. 0.5 gives 127.
        logoImage.setImageAlpha((int) (alpha * 255.0F));
    }

    private void applyToolbarAlpha(Toolbar toolbar, float alpha, int startColor, int endColor) {
        int navigationBar = ThemeColors.getGlobalHeaderLinkFontColor();
        Drawable navigationIcon = toolbar.getNavigationIcon();
        // The navigation icon must be a LayerDrawable with a GradientDrawable at layer 0 and the
        // glyph at layer 1; any other drawable makes these casts throw ClassCastException.
        LayerDrawable menuDrawable = (LayerDrawable) navigationIcon;
        GradientDrawable colorBackGround = (GradientDrawable) menuDrawable.getDrawable(0);
        Drawable menuIcon = menuDrawable.getDrawable(1);
        // Only the shape behind the glyph changes color with alpha; the glyph gets a fixed
        // sub-theme tint.
        colorBackGround.setColor(ColorUtils.blendColors(alpha, startColor, endColor));
        ThemeTintHelper.tintDrawable(menuIcon, CmsColorSettings.getInstance().getSubThemeColor(ThemeColors.getGlobalNaviIconColor(), ColorResources.default_sub_theme_color), CmsColorSettings.getInstance().getSubThemeColor(ThemeColors.getGlobalNaviIconColor(), ColorResources.default_sub_theme_color));
        // The bar background is the main theme color passed through ColorUtils.withAlpha, and the
        // title text is the header link font color treated the same way.
        toolbar.setBackgroundColor(ColorUtils.withAlpha(alpha, CmsColorSettings.getInstance().getMainThemeColor(ThemeColors.getGlobalHeaderBackgroundColor(), ColorResources.default_main_theme_color)));
        toolbar.setTitleTextColor(ColorUtils.withAlpha(alpha, navigationBar));
    }

    public final void loadLogo(ImageLoader imageLoader, String logoUrl) {
        if (AccountManager.getInstance().isEnabled()) {
            // INVISIBLE keeps the logo's layout space, and no image request is made.
            logoImage.setVisibility(View.INVISIBLE);
            return;
        } else {
            imageLoader.loadImage(logoUrl, logoImage);
            logoImage.setVisibility(View.VISIBLE);
        }
    }


    private void applyMenuAlpha(ProductShareView menuHolder, float alpha, int startColor, int endColor) {
        Iterable<View> menuList = menuHolder.getViews();
        // A null entry makes the whole holder take the alpha instead of having a background
        // recolored.
        for (View menuItem : menuList) {
            if (menuItem == null) {

                menuHolder.setAlpha(alpha);
                continue;
            }
            // mutate() gives this view its own drawable state, so recoloring does not change other
            // views that share the same background.
            GradientDrawable colorBackGround = (GradientDrawable) menuItem.getBackground().mutate();
            colorBackGround.setColor(ColorUtils.blendColors(alpha, startColor, endColor));
        }
        logoImage.setImageAlpha((int) (alpha * 255.0F));
    }


}
