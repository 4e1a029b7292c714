package com.torlanix.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * Square image view whose side is the available width minus the horizontal padding.
 */
public class SalePageImageView extends ImageView {
    public SalePageImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // make image view can keep aspect ratio as 1:1 and fit in screen size.
        float padding = getPaddingLeft() + getPaddingRight();
        // The height spec is ignored. For example, a width of 1080 with 16 px padding on each side
        // gives a 1048x1048 view.
        int size = Math.round(View.MeasureSpec.getSize(widthMeasureSpec) - padding);
        setMeasuredDimension(size, size);
    }
}
