/*
 * A ViewGroup that gives every child one shared cell width and lays them out row by row: onMeasure
 * sums the row heights into its own height, and onLayout places each child at its column and row.
 * Both passes take the cell width from cellWidth, so they agree.
 */
package com.torlanix.base.views.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.torlanix.base.utils.display.DisplayUtils;

/**
 * Lays children out in rows of COLUMNS cells of the same width, with a gap between cells and rows.
 * A child's own height (its layout params) is kept; a row is as tall as its tallest child.
 */
public class AverageLayout extends ViewGroup {
    private static final int COLUMNS = 3;
    private final int gap;

    public AverageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 8dp converted to pixels once, used both between columns and between rows.
        gap = DisplayUtils.dpToPx(8, getResources().getDisplayMetrics());
    }

    private int cellWidth(int width) {
        // Example: width 1080, no padding, gap 24 gives (1080 - 48) / 3 = 344; integer division
        // leaves any remainder unused at the right edge.
        return (width - getPaddingLeft() - getPaddingRight() - gap * (COLUMNS - 1)) / COLUMNS;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Clamped at 0 because a narrow width or large padding makes cellWidth negative, and a
        // spec size can't be.
        int cellSpec = MeasureSpec.makeMeasureSpec(Math.max(cellWidth(width), 0), MeasureSpec.EXACTLY);
        int height = getPaddingTop() + getPaddingBottom();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // A fixed height (zero or more) is forced exactly; MATCH_PARENT and WRAP_CONTENT are
            // negative constants, so those children pick their own height.
            int childHeight = child.getLayoutParams().height;
            child.measure(cellSpec, childHeight >= 0
                    ? MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            // A row closes at its third child or at the last child, and the gap follows every row
            // but the last. Example: four children 100 high with gap 24 give 100 + 24 + 100 = 224,
            // plus padding.
            if (i % COLUMNS == COLUMNS - 1 || i == getChildCount() - 1) {
                height += rowHeight + (i == getChildCount() - 1 ? 0 : gap);
                rowHeight = 0;
            }
        }
        // The width is taken from the spec as given, whatever its mode.
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cell = cellWidth(r - l);
        int top = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int left = getPaddingLeft() + (i % COLUMNS) * (cell + gap);
            // Each child gets exactly the cell width and its measured height, so the children of a
            // row line up at the top.
            child.layout(left, top, left + cell, top + child.getMeasuredHeight());
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            // Only a full row moves top down; a last, partial row needs no move.
            if (i % COLUMNS == COLUMNS - 1) {
                top += rowHeight + gap;
                rowHeight = 0;
            }
        }
    }
}
