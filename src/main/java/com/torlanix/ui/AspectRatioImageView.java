package com.torlanix.ui;

import android.content.Context;
import android.widget.ImageView;

/**
 * ImageView whose height is derived from its measured width by a fixed ratio.
 */
public final class AspectRatioImageView extends ImageView {

    private int ratioWidth;
    private int ratioHeight;

    public AspectRatioImageView(Context context, int width, int height) {
        super(context);
        this.ratioWidth = width;
        this.ratioHeight = height;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = this.getMeasuredWidth();
        // Height is width times ratioWidth divided by ratioHeight; for example, ratio 2:1 at width
        // 300 gives 600. A ratioHeight of zero makes this infinite.
        int measuredHeight = (int) (width * ((double) this.ratioWidth / this.ratioHeight));
        // The measured width and its state are passed here as the width.
        this.setMeasuredDimension(this.getMeasuredWidthAndState(), resolveSizeAndState(
                measuredHeight, heightMeasureSpec, 0));
    }
}
