/*
 * Dropdown content that lists sort choices as OrderRadioButtons in a RadioGroup inflated at
 * construction. populate fills the group from one of two enum sets, and each button carries its
 * option. A tap reports that option to the OnCheckedListener and closes the dropdown, and
 * setDefaultCheck marks the button whose api value matches a given string.
 */
package com.torlanix.searchview.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.torlanix.AppResources;
import com.torlanix.category.CategoryInfo;
import com.torlanix.category.OnCheckedListener;
import com.torlanix.category.SortOptionProvider;
import com.torlanix.category.SortOrder;
import com.torlanix.base.activitystack.Refreshable;
import com.torlanix.searchview.SearchDropdown;
import com.torlanix.searchview.SearchDropdownAware;

public class SearchOrderLayout extends LinearLayout implements Refreshable, SearchDropdownAware {
    /**
     * Field initializers run after the LinearLayout constructor, so getContext() is already set
     * when the layout is inflated into this view.
     */
    private RadioGroup radioGroup = (RadioGroup) LayoutInflater.from(getContext())
            .inflate(AppResources.Layout2.search_order_layout, this, true)
            .findViewById(AppResources.IdResources.radio_group);
    private OnCheckedListener orderListener;
    private SearchDropdown dropdownView;
    OnClickListener clickListener = new OnClickListener() {
        @Override public void onClick(View v) {
            // Every button shares this listener, so v is an OrderRadioButton. The listener is told
            // first, then the dropdown closes.
            if (orderListener != null) {
                orderListener.onChecked(((OrderRadioButton) v).getData());
            }

            if (dropdownView != null) {
                dropdownView.close();
            }
        }
    };

    @Override public void setISearchDropdownView(SearchDropdown searchDropdownView) {
        dropdownView = searchDropdownView;
    }

    @Override public final void refresh() {

    }

    public SearchOrderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Type 0 lists CategoryInfo values, skipping the one with DEFAULT's api value unless
     * showDefault is true. Type 1 lists SortOrder values, and any other type leaves the group
     * empty.
     */
    public final void populate(Context context, int type, boolean showDefault) {
        // Old buttons are removed first, so repeated calls do not stack options.
        radioGroup.removeAllViews();
        if (type == 0) {
            for (CategoryInfo categoryInfo : CategoryInfo.values()) {
                if (CategoryInfo.DEFAULT.apiValue.equals(categoryInfo.getApiValue())
                        && !showDefault) {
                    continue;
                }
                radioGroup.addView(createOrderButton(context, categoryInfo));
            }
        } else if (type == 1) {
            for (SortOrder sortOrder : SortOrder.values()) {
                radioGroup.addView(createOrderButton(context, sortOrder));
            }
        }
    }

    private OrderRadioButton createOrderButton(Context context, SortOptionProvider option) {
        OrderRadioButton radioButton =
                new OrderRadioButton(context, null, AppResources.Styles.OrderRadioButtonStyle);
        radioButton.setData(option);
        radioButton.setButtonText(option.getLabel());
        radioButton.setOnClickListener(clickListener);
        return radioButton;
    }

    public void setOrderListItemClickListener(OnCheckedListener orderListener) {
        this.orderListener = orderListener;
    }

    public final void setDefaultCheck(String value) {
        // Only the first match is checked. A value that matches no button, or null, changes
        // nothing. Because the buttons are direct RadioGroup children, checking one unchecks the
        // rest.
        for (int i = 0; i < radioGroup.getChildCount(); ++i) {
            OrderRadioButton button = (OrderRadioButton) radioGroup.getChildAt(i);
            if (button.getData().getApiValue().equals(value)) {
                button.setChecked(true);
                return;
            }
        }
    }
}
