/*
 * Colors the wrapped source's text: getText copies it into a new SpannableString and applies a
 * ForegroundColorSpan of the stored color over its full length.
 */
package com.torlanix.text;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * 設定文字顏色
 */
public final class ColorText extends TextDecorator {

    /**
     * A packed ARGB color int, as ForegroundColorSpan expects.
     */
    int color;

    public ColorText(TextSource src, int color) {
        super(src);
        this.color = color;
    }

    @Override
    public final CharSequence getText() {
        SpannableString text = new SpannableString(source.getText());
        text.setSpan(new ForegroundColorSpan(this.color), 0, text.length(),
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return text;
    }
}
