/*
 * An ImageView sized square by default, or by a ratio from ProductInfoSetting, whose scale type is
 * also settable. Measurement ignores both the drawable and the height hint.
 */
package com.torlanix.base.views.productinfo;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ProductInfoSmallImageView extends ImageView implements ProductInfoSettable {

    public ProductInfoSmallImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    private double aspectRatio = 1;
    private ImageView.ScaleType scaleType = ScaleType.FIT_CENTER;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = (int)(width * aspectRatio);
        // The scale type is reapplied on every measure, so a new setting takes effect at the next
        // layout.
        this.setScaleType(this.scaleType);
        this.setMeasuredDimension(width, height);
    }

    @Override
    public void setCustomSetting(ProductInfoSetting setting) {
        if (setting.ratio != null) {
            this.aspectRatio = setting.ratio;
        }
        if (setting.scaleType != null) {
            this.scaleType = setting.scaleType;
        }
    }
}
