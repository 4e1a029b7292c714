/*
 * Lays children out in rows from left to right and wraps to a new row when the next child plus the
 * gap would pass the width; childMargin is both the horizontal and the vertical gap. onMeasure
 * works out the same rows when the width or height is wrap-content, and onLayout places children
 * from their measured sizes. GONE children take no space in either. The gap starts at 10 dp and
 * can be changed with setChildMargin.
 */
package com.torlanix.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.torlanix.base.utils.display.DisplayUtils;

public class StackLayout extends ViewGroup {
    /**
     * Gap in pixels, placed after every child in a row and between rows.
     */
    private int childMargin;

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Inflated children get margin params so that measureChildWithMargins can read them;
        // checkLayoutParams below requires the MarginLayoutParams type.
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Params of any other type are converted through generateLayoutParams, which wraps them in
        // MarginLayoutParams.
        return p instanceof MarginLayoutParams;
    }

    public static final class LayoutParams extends MarginLayoutParams {
        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public LayoutParams(int width, int height) {
            super(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        }
    }

    public StackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        childMargin = DisplayUtils.dpToPx(
                10, getResources().getDisplayMetrics());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Positions start at 0 and ignore this view's padding and each child's own margins.
        int mWidth = this.getMeasuredWidth();
        int x = 0;
        int y = 0;

        int currentMaxHeight = 0;

        final int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = getChildAt(i);

            if (child.getVisibility() == View.GONE) {
                continue;
            }

            final int cWidth = child.getMeasuredWidth();
            final int cHeight = child.getMeasuredHeight();

            // The gap after the child counts toward the fit. With width 300, gap 10 and children
            // 100 px wide, x goes 0, 110, 220, and the third child wraps because 220 + 100 + 10 =
            // 330 exceeds 300.
            if (x + cWidth + childMargin > mWidth) {
                // The next row starts below the tallest child of the row just finished.
                y = y + currentMaxHeight + childMargin;
                x = 0;
                currentMaxHeight = 0;
            }

            if (cHeight > currentMaxHeight) {
                currentMaxHeight = cHeight;
            }

            child.layout(x, y, x + cWidth, y + cHeight);

            x += cWidth + childMargin;
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Super gives this view's default size. That size is the row width limit and the final
        // size on any side that is not wrap-content.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int height = 0;
        int width = 0;

        final ViewGroup.LayoutParams lp = getLayoutParams();
        // A side counts as wrap-content only when its layout param asks for it and the parent's
        // mode is not EXACTLY.
        boolean widthWrapContent = (widthMode == MeasureSpec.AT_MOST || widthMode == MeasureSpec.UNSPECIFIED)
                && lp.width == LayoutParams.WRAP_CONTENT;
        boolean heightWrapContent = (heightMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.UNSPECIFIED)
                && lp.height == LayoutParams.WRAP_CONTENT;

        int measureHeight = this.getMeasuredHeight();
        int measuredWidth = this.getMeasuredWidth();
        int currentHeight = 0;
        int currentWidth = 0;
        int currentWrapContentWidth = 0;
        int currentRowHeight = 0;

        final int childCount = getChildCount();
        if (widthWrapContent || heightWrapContent) {
            boolean isFirstChild = true;
            for (int i = 0; i < childCount; i++) {
                final View child = getChildAt(i);

                // GONE children are skipped here and in onLayout.
                if (child.getVisibility() == View.GONE) {
                    continue;
                }

                measureChildWithMargins(child, widthMeasureSpec, 0,
                        heightMeasureSpec, 0);

                if (isFirstChild) {
                    if (heightWrapContent) {
                        // Starting height is the first visible child's height.
                        currentHeight = child.getMeasuredHeight();
                        currentRowHeight = currentHeight;
                    }
                    isFirstChild = false;
                }

                int cWidth = child.getMeasuredWidth();
                int cHeight = child.getMeasuredHeight();

                // Each wrap adds the new child's height plus the margin; the row then grows to
                // its tallest child, matching how onLayout places rows.
                if (currentWidth + cWidth + childMargin > measuredWidth) {
                    currentHeight = currentHeight + cHeight
                            + childMargin;
                    currentRowHeight = cHeight;
                    currentWidth = cWidth + childMargin;
                } else {
                    currentWidth = currentWidth + childMargin + cWidth;
                }
                if (cHeight > currentRowHeight) {
                    currentHeight = currentHeight + cHeight - currentRowHeight;
                    currentRowHeight = cHeight;
                }

                // Sums every child as if all sat in one row, each with one gap; two 100 px
                // children with a 10 px gap give 220.
                currentWrapContentWidth = currentWrapContentWidth + childMargin
                        + cWidth;
            }

            // Caps the one-row width at the default width when that width is known, so many
            // children never make the result wider than the space available.
            if (measuredWidth != 0
                    && currentWrapContentWidth > measuredWidth) {
                width = measuredWidth;
            } else {
                width = currentWrapContentWidth;
            }
        } else {
            // With neither side wrap-content, the rows do not change this view's size, but
            // children still need measuring for onLayout.
            measureChildren(widthMeasureSpec, heightMeasureSpec);
        }
        if (heightWrapContent) {
            height = currentHeight;
        } else {
            height = measureHeight;
        }
        if (widthWrapContent) {
            measuredWidth = width;
        }

        // resolveSize keeps the result within the parent's spec: it is capped under AT_MOST and
        // replaced by the given size under EXACTLY.
        widthMeasureSpec = resolveSize(measuredWidth, widthMeasureSpec);
        heightMeasureSpec = resolveSize(height, heightMeasureSpec);
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Takes pixels and does not request a new layout by itself.
     */
    public void setChildMargin(int childMargin) {
        this.childMargin = childMargin;
    }
}
