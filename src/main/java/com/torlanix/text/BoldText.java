/*
 * Renders the wrapped source's text in bold: getText copies it, along with any spans it already
 * carries, into a new SpannableString and spans its whole length with a bold style.
 */
package com.torlanix.text;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;

/**
 * 粗體文字
 */
public final class BoldText extends TextDecorator {

    public BoldText(TextSource src) {
        super(src);
    }

    @Override
    public final CharSequence getText() {
        SpannableString text = new SpannableString(source.getText());
        StyleSpan boldTextSpan = new StyleSpan(Typeface.BOLD);
        text.setSpan(boldTextSpan, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return text;
    }
}
