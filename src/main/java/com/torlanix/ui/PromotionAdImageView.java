/*
 * Overrides only measuring: the height comes from the offered width and the drawable's aspect
 * ratio.
 */
package com.torlanix.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A promotion's header picture: as wide as offered, as high as the picture's aspect ratio asks.
 */
public class PromotionAdImageView extends AppCompatImageView {

    public PromotionAdImageView(Context context) {
        super(context);
    }

    public PromotionAdImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable drawable = getDrawable();
        // With no drawable, or one reporting no intrinsic width (a plain color reports -1),
        // measuring falls back to the default, which also avoids dividing by zero.
        if (drawable == null || drawable.getIntrinsicWidth() <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Example: width 1080 and a 600 by 300 picture give 1080 * 300 / 600 = 540. Multiplying
        // first keeps integer division from losing the ratio.
        setMeasuredDimension(width, width * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth());
    }
}
