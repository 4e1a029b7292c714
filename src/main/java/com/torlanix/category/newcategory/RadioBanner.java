/*
 * Radio group with three list-mode buttons, tinted from CMS and theme colors, that reports the
 * checked button's child index to one OnRadioSelectListener. When the checked button changes, the
 * group's callback finds the checked button, takes its index, calls the listener and sets
 * suppressClick. Each button's click listener then clears that flag.
 */
package com.torlanix.category.newcategory;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.torlanix.AppResources;
import com.torlanix.base.utils.display.CmsColorSettings;
import com.torlanix.base.utils.display.ThemeColors;
import com.torlanix.theme.ThemeTintHelper;

public class RadioBanner extends RadioGroup {

    private OnRadioSelectListener listener;
    private boolean suppressClick = false;

    public RadioBanner(Context context, AttributeSet attrs) {
        super(context, attrs);

        // With attachToRoot set to true, inflate returns the root, so customView is this group and
        // the lookups below search the inflated buttons.
        View customView = LayoutInflater.from(getContext()).inflate(
                AppResources.Layout2.radiobanner_layout
                , this
                , true);

        RadioButton radioButton1 = customView.findViewById(AppResources.IdResources.listmode_large);

        RadioButton radioButton2 = customView.findViewById(AppResources.IdResources.listmode_middle);

        RadioButton radioButton3 = customView.findViewById(AppResources.IdResources.listmode_small);

        // Each button gets its own drawable, tinted with two colors that CmsColorSettings builds
        // from ThemeColors values.
        ThemeTintHelper.tintButtonDrawable(radioButton1, AppResources.DrawableResources.btn_item_large, CmsColorSettings.getInstance()
                .getRegularBlack20(ThemeColors.getGlobalSideMenuBackgroundColor()), CmsColorSettings.getInstance()
                .getRegularGray86(ThemeColors.getFixedColorB4B4B4()));

        ThemeTintHelper.tintButtonDrawable(radioButton2, AppResources.DrawableResources.btn_item_grid, CmsColorSettings.getInstance()
                .getRegularBlack20(ThemeColors.getGlobalSideMenuBackgroundColor()), CmsColorSettings.getInstance()
                .getRegularGray86(ThemeColors.getFixedColorB4B4B4()));

        ThemeTintHelper.tintButtonDrawable(radioButton3, AppResources.DrawableResources.btn_item_list, CmsColorSettings.getInstance()
                .getRegularBlack20(ThemeColors.getGlobalSideMenuBackgroundColor()), CmsColorSettings.getInstance()
                .getRegularGray86(ThemeColors.getFixedColorB4B4B4()));

        this.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The index is the checked button's position among this group's direct children,
                // so reordering the layout changes the values the listener receives.
                View radioButton = group.findViewById(group.getCheckedRadioButtonId());
                int index = group.indexOfChild(radioButton);
                if (listener != null) {
                    // The flag is set only when a listener exists. On a tap, CompoundButton
                    // toggles the check state before it runs the click listener, so clickListener
                    // clears the flag during the same tap.
                    suppressClick = true;
                    listener.onClick(index);
                }
            }
        });

        radioButton1.setOnClickListener(clickListener);
        radioButton2.setOnClickListener(clickListener);
        radioButton3.setOnClickListener(clickListener);
    }

    private OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (listener != null && suppressClick){
                suppressClick = false;
            }
        }
    };

    public void setRadioBannerOnClickListener(OnRadioSelectListener listener){
        this.listener = listener;

    }

    public interface OnRadioSelectListener{
         void onClick(int radioViewIndex);
    }


}
