/*
 * Gives the wrapped source's text an absolute font size: getText copies it and spans its full
 * length with an AbsoluteSizeSpan.
 */
package com.torlanix.text;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

/**
 * 設定字型大小
 */
public final class SizeText extends TextDecorator {

    private int size;

    public SizeText(TextSource source, int size) {
        super(source);
        this.size = size;
    }

    @Override
    public final CharSequence getText() {
        SpannableString text = new SpannableString(source.getText());
        // Passing true makes the size count in dip, scaled by screen density, rather than in raw
        // pixels.
        text.setSpan(new AbsoluteSizeSpan(this.size, true), 0, text.length(),
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return text;
    }
}
