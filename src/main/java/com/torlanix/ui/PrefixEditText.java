/*
 * Draws a fixed prefix in front of the typed text: the view tag if one is set, otherwise the
 * currency symbol and a space. onMeasure measures the prefix once and widens the left padding by
 * its width. onDraw then paints the prefix at the original left offset.
 */
package com.torlanix.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.torlanix.base.utils.price.PriceFormatHelper;

public class PrefixEditText extends AppCompatEditText {

    /**
     * A value of -1 means the prefix is not measured yet. After the first measure it holds the
     * original compound left padding, which is the prefix's x position.
     */
    float prefixOffset = -1;

    public PrefixEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // measure prefix
        if (prefixOffset == -1) {
            String prefix = getPrefix();
            float[] measured = new float[prefix.length()];
            getPaint().getTextWidths(prefix, measured);
            float sum = 0;
            for (float measure : measured) {
                sum += measure;
            }
            // Example: 12 px of compound padding and a 30 px prefix give a left padding of 42 px,
            // with the prefix drawn at x 12. A prefix that changes later is never re-measured.
            prefixOffset = getCompoundPaddingLeft();
            setPadding((int) (sum + prefixOffset), getPaddingTop(), getPaddingRight(), getPaddingBottom());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawText(getPrefix(), prefixOffset, getLineBounds(0, null), getPaint());
    }

    private String getPrefix() {
        if (getTag() != null) {
            // The tag must be a String, or this cast throws.
            return (String)getTag();
        } else {
            return PriceFormatHelper.getInstance().config.currencySymbol + " ";
        }
    }
}
