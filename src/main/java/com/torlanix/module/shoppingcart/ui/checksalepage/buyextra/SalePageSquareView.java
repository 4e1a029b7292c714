/*
 * Image view that always measures itself as a square whose side is the width it was offered.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.buyextra;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

public class SalePageSquareView extends AppCompatImageView {

    public SalePageSquareView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        // The height spec is ignored; an offered width of 300 px yields a 300 by 300 view.
        int height = width;
        setMeasuredDimension(width, height);
    }
}
