/*
 * Builds the SKU option buttons for an ItemViewAdapter, one per SKUProperty. The constructor
 * measures the longest option name at 13 sp and works out the full row width and a quarter-row
 * minimum from the screen width and margin dimensions. createItemView sizes each button to its own
 * text, clamped between those two bounds. getItemWidth picks three, two or one columns from the
 * longest name and the width reported by SkuWidthCalculator. Views passed to addItemView are kept
 * in order in a growing list.
 */
package com.torlanix.ui;

import android.content.Context;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.torlanix.AppResources;
import com.torlanix.TorlaNixApp;
import com.torlanix.base.utils.display.DisplayUtils;
import com.torlanix.data.model.salepage.SKUProperty;
import com.torlanix.helper.AppUtils;
import com.torlanix.theme.ThemeTintHelper;

import java.util.ArrayList;
import java.util.List;

public final class SkuPropertyAdapter extends ItemViewAdapter {

    /**
     * Full row width: screen width minus the left and right middle margins.
     */
    private final int itemWidth;
    /**
     * Width of one column when four fit in a row with three gaps: with itemWidth 1000 and a gap of
     * 20, (1000 - 60) / 4 = 235.
     */
    private final int itemMinWidth;
    private List<View> itemViews = new ArrayList<>();
    private ArrayList<SKUProperty> skuProperties;
    private SkuWidthCalculator widthCalculator;
    private int maxTextWidth = 0;
    private int itemSpacing;

    public SkuPropertyAdapter(Context context, ArrayList<SKUProperty> items) {
        super(context);
        this.widthCalculator = new SkuWidthCalculator(context);

        this.skuProperties = items;
        Paint textViewPaint = new Paint();
        textViewPaint.setTextSize(DisplayUtils.spToPx(13, TorlaNixApp.application
                .getResources().getDisplayMetrics()));

        for (SKUProperty item : items) {
            // Only the widest name is kept; getItemWidth uses it to choose the column count. An
            // empty list leaves it at 0.
            int tempW = (int) textViewPaint.measureText(item.Name);
            if (tempW > this.maxTextWidth)
                maxTextWidth = tempW;
        }

        this.itemSpacing = DisplayUtils.dpToPx(4, TorlaNixApp.application
                .getResources().getDisplayMetrics());
        final int paddingLeft = DisplayUtils.getDimenPixelSize(
                AppResources.DimenResources.middle_margin_left);
        final int paddingRight = DisplayUtils.getDimenPixelSize(
                AppResources.DimenResources.middle_margin_right);
        final int distance = DisplayUtils.getDimenPixelSize(
                AppResources.DimenResources.small_margin_right);
        this.itemWidth = (AppUtils.getScreenWidth() - paddingLeft - paddingRight);
        this.itemMinWidth = (this.itemWidth - distance * 3) / 4;
    }

    @Override
    public void addItemView(View view) {
        // Views are appended with no duplicate check, and the list is never cleared here.
        this.itemViews.add(view);
    }

    @Override
    public List<View> getItemViews() {
        return this.itemViews;
    }

    @Override
    public int getItemWidth() {
        int padding = DisplayUtils.dpToPx(4, TorlaNixApp.application.getResources()
                .getDisplayMetrics());
        int width = this.widthCalculator.getAvailableWidth();
        int textWidth = this.maxTextWidth + 2 * padding;
        // Uses the widest column count that still fits the longest name with padding. With width
        // 900, padding 8 and maxTextWidth 200, textWidth is 216 and 648 < 900, so the result is
        // 300 - 16 = 284.
        if (textWidth * 3 < width) {
            return (width / 3) - 2 * padding;
        } else if (textWidth * 2 < width) {
            return (width / 2) - 2 * padding;
        }

        return width - 2 * padding;
    }

    @Override
    public View createItemView(LayoutInflater inflater, int position) {
        // Inflated with no parent, so the layout parameters are set explicitly below.
        Button item = (Button) inflater.inflate(AppResources.Layout2.btn_sku_layout, null);
        ThemeTintHelper.applyTextColorScheme(item);

        final String text = this.skuProperties.get(position).Name;
        final int minimumWidth = DisplayUtils.dpToPx(8, item.getContext()
                .getResources().getDisplayMetrics());
        // Width is the text width plus 8 dp on each side, limited to the full row and raised to at
        // least the quarter-row minimum. Short names therefore still get a full column.
        final int measuredWidth = (int) item.getPaint().measureText(text) + 2 * minimumWidth;
        int width = measuredWidth <= this.itemWidth ? measuredWidth : this.itemWidth;
        width = (width < this.itemMinWidth) ? this.itemMinWidth : width;

        LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(
                width, LinearLayout.LayoutParams.WRAP_CONTENT);
        ll.setMargins(0, 0, 0, 0);
        ll.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        item.setLayoutParams(ll);

        item.setText(text);
        // The tag holds PropertyNameSet, not the display name, so click handlers can tell which
        // option was chosen.
        item.setTag(this.skuProperties.get(position).PropertyNameSet);
        item.setGravity(Gravity.CENTER);
        item.setBackgroundResource(AppResources.DrawableResources.btn_sku_selector);

        return item;
    }
}
