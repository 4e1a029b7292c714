/*
 * Makes an image view square by letting the normal measurement run, then copying one measured side
 * onto the other, as chosen by the accordingTo attribute.
 */
package com.torlanix.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.torlanix.AppResources;

public class SquareImageView extends AppCompatImageView {
    // 0: side length follows the measured width, 1: side length follows the measured height
    private int accordingTo = 0;

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = getContext().obtainStyledAttributes(attrs,
                AppResources.Styleable.SquareImageView, 0, 0);
        // Without the attribute, the field keeps its default of 0, so the view squares to its
        // width.
        if (ta.hasValue(AppResources.Styleable.SquareImageView_accordingTo)) {
            accordingTo = ta.getInt(AppResources.Styleable.SquareImageView_accordingTo, 0);
        }
        ta.recycle();

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Super measures first, so the measured width and height are known before one replaces the
        // other.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // A 300 by 180 px measurement becomes 300 by 300 here. Any value other than 0 or 1 keeps
        // the normal measurement.
        if (accordingTo == 0) {
            int width = getMeasuredWidth();
            this.setMeasuredDimension(width, width);
        } else if (accordingTo == 1) {
            int height = getMeasuredHeight();
            this.setMeasuredDimension(height, height);
        }

    }
}
