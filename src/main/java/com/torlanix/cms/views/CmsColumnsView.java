/*
 * Lays its children out in a grid of equal-width cells with a uniform margin between them.
 * onMeasure derives the shared cell width from the view's own width. It then measures children row
 * by row up to the configured row count and sums the tallest child of each row into the view's
 * height. onLayout places children left to right and wraps after every columnCount children. Row
 * and column counts come from XML attributes or the setters, and both passes divide or take a
 * modulo by columnCount.
 */
package com.torlanix.cms.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.torlanix.AppResources;

public class CmsColumnsView extends ViewGroup {

    private int rowCount = 0;
    private int columnCount = 0;
    private int cellMargin = 0;

    private int paddingStart;
    private int paddingTop;
    private int paddingEnd;
    private int paddingBottom;

    private int childWidth = 0;

    public CmsColumnsView(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(
                    attrs, AppResources.Styleable.CmsColumnsView, 0, 0);

            rowCount = a.getInteger(AppResources.Styleable.CmsColumnsView_rowCount, 0);
            columnCount = a.getInteger(AppResources.Styleable.CmsColumnsView_columnCount, 0);
            cellMargin = a.getDimensionPixelSize(AppResources.Styleable.CmsColumnsView_insideMargin, 0);

            a.recycle();
        }

        // Padding is read once here. A nonzero start or end padding wins; otherwise the left or
        // right value is used.
        paddingStart = getPaddingStart() != 0 ? getPaddingStart() : getPaddingLeft();
        paddingTop = getPaddingTop();
        paddingEnd = getPaddingEnd() != 0 ? getPaddingEnd() : getPaddingRight();
        paddingBottom = getPaddingBottom();
    }

    public void setRow(int rowCount) {
        this.rowCount = rowCount;
    }

    public void setColumn(int columnCount) {
        this.columnCount = columnCount;
    }


    @Override
    protected void onLayout(boolean b, int i, int i1, int i2, int i3) {

        int startPos = paddingStart;
        int topPos = paddingTop;
        int maxHeight = 0;

        for (int index = 0; index < getChildCount(); index++) {
            View child = getChildAt(index);

            int width = child.getMeasuredWidth();
            int height = child.getMeasuredHeight();

            // A new row begins at each multiple of columnCount and moves down by the tallest child
            // placed so far plus the margin.
            if (index != 0 && index % columnCount == 0) {
                startPos = paddingStart;
                topPos += cellMargin + maxHeight;
            }

            if (height > maxHeight) {
                maxHeight = height;
            }

            child.layout(startPos, topPos, startPos + width, topPos + height);
            startPos += width + cellMargin;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int horizontalPadding = paddingStart + paddingEnd;

        // Example: a width of 1000 px with 20 px padding on each side, 2 columns and a 10 px
        // margin gives (1000 − 50) / 2 = 475 px per cell. Any remainder from the division is left
        // unused.
        int totalWidth = getMeasuredWidth() -
                (horizontalPadding + ((this.columnCount - 1) * cellMargin));

        int width = totalWidth / columnCount;

        childWidth = width;

        width = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);

        int height = 0;

        int deltaHeight = 0;

        int currentRow = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);

            ViewGroup.LayoutParams layoutParams = child.getLayoutParams();

            int childHeightSpec = getChildMeasureSpec(heightMeasureSpec,
                    0, layoutParams.height);

            child.measure(width, childHeightSpec);

            // At the first child of each later row, the finished row's tallest height is added.
            // Once the row number passes rowCount the loop stops, so with rowCount 1 only the
            // first row counts toward the height.
            if (i != 0 && i % this.columnCount == 0) {

                height += deltaHeight;

                deltaHeight = 0;

                currentRow++;
                if (currentRow > rowCount) {
                    break;
                }
            } else if (i == 0) {
                currentRow = 1;
            }

            int childHeight = child.getMeasuredHeight();
            if (childHeight > deltaHeight) {
                deltaHeight = childHeight;
            }

        }

        int verticalPadding = paddingTop + paddingBottom;
        // The vertical gaps are counted from rowCount, not from the number of rows actually
        // filled.
        int verticalMargin = (rowCount - 1) * cellMargin;

        height += deltaHeight + verticalPadding + verticalMargin;

        // resolveSize keeps the height within an AT_MOST limit and replaces it with the given size
        // under EXACTLY.
        height = resolveSize(height, heightMeasureSpec);
        width = resolveSize(getMeasuredWidth(), widthMeasureSpec);

        setMeasuredDimension(width, height);
    }

    public int getChildWidth() {
        // Returns the cell width from the latest onMeasure, which is 0 before the first measure
        // pass.
        return childWidth;
    }
}
