package com.torlanix.product.sku;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Layout that performs flow with child views, wrapping to a new row when the
 * next child does not fit. It measures the child views first and then
 * calculates the positions to place them.
 */
public final class FlowLayout extends ViewGroup {
    private int itemSideMargin = 0;
    private int itemBottomMargin = 0;

    public FlowLayout(Context context) {
        super(context);
    }

    private void layoutItems(int width, int height, boolean doMeasure) {
        if (doMeasure) {
            measureChildren(width, height);
        }

        int nowTop = 0;
        int nowLeft = 0;
        int maxHeight = 0;
        int myWidth = getMeasuredWidth();

        int childCount = getChildCount();
        for (int idx = 0; idx < childCount; idx++) {
            View v = getChildAt(idx);
            int w = v.getMeasuredWidth();
            int h = v.getMeasuredHeight();

            // Wraps before placing a child that would pass the right edge. A child wider than the
            // row still goes on its own row and overflows.
            if (nowLeft > 0 && nowLeft + w > myWidth) {
                // Row height is the tallest child in the row. With widths 40, 50, 30 in a 100-wide
                // layout and 10 side margin, the third child starts a new row.
                nowTop += maxHeight + itemBottomMargin;
                maxHeight = 0;
                nowLeft = 0;
            }

            if (maxHeight < h) {
                maxHeight = h;
            }

            if (!doMeasure) {
                v.layout(nowLeft, nowTop, nowLeft + w, nowTop + h);
            }

            nowLeft += w + this.itemSideMargin;
        }
        // add the height of the last row
        nowTop += maxHeight;

        if (doMeasure) {
            // The raw width spec is stored as the measured width, not a size decoded from it.
            setMeasuredDimension(width, nowTop);
        }
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        layoutItems(widthMeasureSpec, heightMeasureSpec, true);
    }

    @Override
    protected final void onLayout(boolean changed, int l, int t, int r, int b) {
        // Children are placed on every layout pass, so a child re-measured at a new size is
        // repositioned even when the bounds stay the same.
        // The -1 arguments are ignored because nothing is measured on this pass.
        layoutItems(-1, -1, false);
    }

    public final void setItemSideMargin(int itemSideMargin) {
        this.itemSideMargin = itemSideMargin;
    }

    public final void setItemBottomMargin(int itemBottomMargin) {
        this.itemBottomMargin = itemBottomMargin;
    }
}
