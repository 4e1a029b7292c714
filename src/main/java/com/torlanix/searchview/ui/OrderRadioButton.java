/*
 * Radio button used as one sort-option row, with a fixed 48 dp height, theme-tinted button
 * drawable and text, and the SortOptionProvider it stands for.
 */
package com.torlanix.searchview.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.torlanix.AppResources;
import com.torlanix.base.utils.display.CmsColorSettings;
import com.torlanix.base.utils.display.DisplayUtils;
import com.torlanix.base.utils.display.ThemeColors;
import com.torlanix.category.SortOptionProvider;
import com.torlanix.theme.ThemeTintHelper;

public final class OrderRadioButton extends RadioButton {

    private SortOptionProvider data;

    public OrderRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        // Passes null instead of attrs, so only defStyleAttr styles this view.
        super(context, null, defStyleAttr);
        // The height is 48 dp converted to pixels with this view's display metrics. The params are
        // RadioGroup params to match the parent group.
        this.setLayoutParams(
                new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT,
                        DisplayUtils.dpToPx(48.0f, getMetrics())));
        this.setGravity(Gravity.CENTER_VERTICAL);
        // The drawable's states are tinted with a CmsColorSettings color, which falls back to the
        // theme side-menu color, and with transparent.
        setButtonDrawable(ThemeTintHelper.tintDrawableStates(
                getContext().getResources().getDrawable(
                        AppResources.DrawableResources.salepage_order_radio_btn),
                CmsColorSettings.getInstance().getRegularBlack20(
                        ThemeColors.getGlobalSideMenuBackgroundColor()),
                Color.TRANSPARENT));
        ThemeTintHelper.tintTextColor(this,
                CmsColorSettings.getInstance().getRegularBlack20(
                        ThemeColors.getGlobalSideMenuBackgroundColor()),
                CmsColorSettings.getInstance().getRegularBlack40(
                        Color.BLACK));
    }

    private DisplayMetrics getMetrics() {
        return getResources().getDisplayMetrics();
    }

    public final void setButtonText(String text) {
        // Two leading spaces separate the label from the button drawable.
        setText("  " + text);
    }

    /**
     * The option is read back on click and by SearchOrderLayout.setDefaultCheck to match api
     * values.
     */
    public final void setData(SortOptionProvider data) {
        this.data = data;
    }

    public final SortOptionProvider getData() {
        return data;
    }
}
