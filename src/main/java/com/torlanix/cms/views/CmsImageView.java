/*
 * Image view whose height follows its measured width. An explicit percentage is used when one is
 * set; otherwise the picture's height-to-width ratio is used; with neither, the normal measurement
 * stands. Values from the setters apply on the next measure pass.
 */
package com.torlanix.cms.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

public class CmsImageView extends AppCompatImageView {

    private int picWidth;
    private int picHeight;

    private Double percentage = null;

    public CmsImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int matchWidth = getMeasuredWidth();

        if (percentage != null) {
            // A percentage of 0.5 on a 600 px width gives a height of 300 px.
            int newHeight = (int) (matchWidth * percentage);
            heightMeasureSpec = resolveSizeAndState(newHeight, heightMeasureSpec, 0);
            setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        if (picHeight == 0 || picWidth == 0) {
            return;
        }

        // Example: a 400×300 picture on a 600 px width gives a scale of 0.75 and a height of 450
        // px.
        double scale = (double) picHeight / (double) picWidth;

        int newHeight = (int) (matchWidth * scale);

        heightMeasureSpec = resolveSizeAndState(newHeight, heightMeasureSpec, 0);
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
    }

    public void setPicHeight(int picHeight) {
        this.picHeight = picHeight;
    }

    public void setPicWidth(int picWidth) {
        this.picWidth = picWidth;
    }

    public void setPercentage(Double percentage) {
        this.percentage = percentage;
    }

}
