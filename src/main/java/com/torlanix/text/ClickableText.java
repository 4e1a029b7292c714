/*
 * Makes the wrapped source's text clickable. On each getText call it copies the text and attaches
 * the ClickableSpan given at construction across its full length.
 */
package com.torlanix.text;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ClickableSpan;

/**
 * 可以被點擊的文字
 */
public final class ClickableText extends TextDecorator {

    /**
     * The same span object is attached to every copy that getText returns.
     */
    private ClickableSpan span;

    public ClickableText(TextSource src, ClickableSpan span) {
        super(src);
        this.span = span;

    }

    @Override
    public final CharSequence getText() {
        SpannableString result = new SpannableString(source.getText());
        result.setSpan(span, 0, result.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return result;
    }
}
