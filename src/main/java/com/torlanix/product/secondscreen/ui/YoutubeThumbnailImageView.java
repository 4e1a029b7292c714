/*
 * Sizes an ImageView from the available width alone. The width spec minus the horizontal padding
 * becomes the width, and nine sixteenths of that width becomes the height.
 */
package com.torlanix.product.secondscreen.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * YoutubeThumbnailImageView keeps the youtube thumbnail with 16:9 ratio
 * and always center crop.
 */
public class YoutubeThumbnailImageView extends ImageView {
    public YoutubeThumbnailImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height spec is never consulted. For example, a spec width of 1080 with 16 padding on
        // each side gives a width of 1048 and a height of 9432 / 16 = 589, since integer division
        // drops the .5.
        float horizontalPadding = getPaddingLeft() + getPaddingRight();
        int measeredWidth =
                Math.round(View.MeasureSpec.getSize(widthMeasureSpec) - horizontalPadding);
        int measuredHeight = (measeredWidth * 9) / 16;
        setMeasuredDimension(measeredWidth, measuredHeight);
    }
}
