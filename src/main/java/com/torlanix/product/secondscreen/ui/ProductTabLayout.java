/*
 * Draws a row of three text tabs, left, middle and right, held in a list at indexes 0, 1 and 2,
 * and paints one of them in the selected colours. A tap only reports the tab's index to the
 * registered OnTabClickListener; the highlight moves only when the caller then calls selectTab,
 * reset or clearSelection. The chosen index is written into a SavedState on save and read back
 * into selectedIndex on restore.
 */
package com.torlanix.product.secondscreen.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.torlanix.R;
import com.torlanix.base.resources.ResourceProxy;
import com.torlanix.base.utils.display.CmsColorSettings;
import com.torlanix.base.utils.display.ThemeColors;
import com.torlanix.theme.ThemeTintHelper;

import java.util.ArrayList;
import java.util.List;

public class ProductTabLayout extends FrameLayout implements View.OnClickListener {

    private int normalBgColor;
    private int selectedBgColor;
    private int normalTextColor;
    private int selectedTextColor;

    private List<TextView> tabViews;
    @Nullable private OnTabClickListener listener;
    private int selectedIndex;

    public ProductTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The background colours come from theme keys, with a resource colour as fallback, and
        // then pass through CmsColorSettings. The text colours are taken from CmsColorSettings
        // with white as the argument.
        normalBgColor = CmsColorSettings.getInstance().getRegularWhite(ThemeColors.getColorOrDefault("ToBeConfirmedI", ResourceProxy.getInstance().getResources().getColor(shared.ui.theme.res.R.color.bg_sellpage_tab)));
        selectedBgColor = CmsColorSettings.getInstance().getRegularWhite(ThemeColors.getColorOrDefault("ToBeConfirmedJ", ResourceProxy.getInstance().getResources().getColor(shared.ui.theme.res.R.color.bg_sellpage_tab_select)));
        normalTextColor = CmsColorSettings.getInstance().getRegularBlack20Alpha50(Color.WHITE);
        selectedTextColor = CmsColorSettings.getInstance().getRegularBlack20(Color.WHITE);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_product_tab, this, true);
        // List order is the index contract: onClick, setTabTexts and selectTab all treat the left
        // tab as 0, the middle as 1 and the right as 2.
        tabViews = new ArrayList<>(3);
        final TextView leftTab = findViewById(R.id.layout_product_tab_left_tab_textview);
        final TextView middleTab = findViewById(R.id.layout_product_tab_middle_tab_textview);
        final TextView rightTab = findViewById(R.id.layout_product_tab_right_tab_textview);
        tabViews.add(leftTab);
        tabViews.add(middleTab);
        tabViews.add(rightTab);

        leftTab.setOnClickListener(this);
        middleTab.setOnClickListener(this);
        rightTab.setOnClickListener(this);

        // Only the backgrounds are set here, so no tab gets the selected colours until selectTab
        // runs.
        ThemeTintHelper.setBackgroundColor(leftTab, normalBgColor);
        ThemeTintHelper.setBackgroundColor(middleTab, normalBgColor);
        ThemeTintHelper.setBackgroundColor(rightTab, normalBgColor);
    }

    /**
     * Sets labels by position, so the first argument goes to index 0 and the last to index 2.
     */
    public final void setTabTexts(@StringRes int leftTextRes, @StringRes int middleTextRes, @StringRes int rightTextRes) {
        tabViews.get(0).setText(leftTextRes);
        tabViews.get(1).setText(middleTextRes);
        tabViews.get(2).setText(rightTextRes);
    }

    @Override
    public void onClick(View v) {
        // Without a listener a tap does nothing. With one, the clicked view's id is mapped to its
        // index, and any other id is ignored.
        if (listener != null) {
            final int id = v.getId();
            if (id == R.id.layout_product_tab_left_tab_textview) {
                listener.onTabSelected(0);
            } else if (id == R.id.layout_product_tab_middle_tab_textview) {
                listener.onTabSelected(1);
            } else if (id == R.id.layout_product_tab_right_tab_textview) {
                listener.onTabSelected(2);
            }
        }
    }

    /**
     * Replaces any earlier listener; passing null stops click reports.
     */
    public void setOnTabClickListener(OnTabClickListener listener) {
        this.listener = listener;
    }

    /**
     * Leaves the left tab, index 0, selected and the other two in the normal colours.
     */
    public final void reset() {
        clearSelection();
        selectTab(0);
    }

    /**
     * Indexes past the end are ignored, but a negative index throws. Clears the others first, so
     * one tab is lit at a time.
     */
    public void selectTab(int index) {
        if (tabViews == null || tabViews.size() <= index) {
            return;
        }
        clearSelection();
        // Within this class the field is read only by onSaveInstanceState.
        selectedIndex = index;
        final TextView tabView = tabViews.get(index);
        tabView.setBackgroundColor(selectedBgColor);
        tabView.setTextColor(selectedTextColor);
        tabView.setSelected(true);
    }

    public void clearSelection() {
        if (tabViews == null) {
            return;
        }

        for (TextView tabView : tabViews) {
            tabView.setSelected(false);
            tabView.setBackgroundColor(normalBgColor);
            tabView.setTextColor(normalTextColor);
        }
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // The cast requires the state produced by onSaveInstanceState; any other Parcelable type
        // throws ClassCastException. Only selectedIndex is restored here, and the tab colours are
        // not repainted.
        final SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        selectedIndex = savedState.selectedIndex;
        requestLayout();
    }

    @Override
    public Parcelable onSaveInstanceState() {
        final Parcelable superState = super.onSaveInstanceState();
        final SavedState savedState = new SavedState(superState);
        savedState.selectedIndex = selectedIndex;
        return savedState;
    }

    static class SavedState extends BaseSavedState {

        int selectedIndex;
        /**
         * Parcelable needs this static CREATOR so the framework can rebuild a SavedState from a
         * Parcel.
         */
        public static final Parcelable.Creator<SavedState> CREATOR
            = new Parcelable.Creator<SavedState>() {
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };

        public SavedState(Parcelable superState) {
            super(superState);
        }

        /**
         * Reads the int after the parent's fields, mirroring the write order in writeToParcel;
         * changing one without the other would misread the parcel.
         */
        private SavedState(Parcel source) {
            super(source);
            selectedIndex = source.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(selectedIndex);
        }
    }

    public interface OnTabClickListener {
        void onTabSelected(int index);
    }
}
