/*
 * Puts the stored string in front of the wrapped source's text; getText concatenates this string
 * first, then the source's text, and keeps its spans.
 */
package com.torlanix.text;

import android.text.SpannableString;
import android.text.TextUtils;

/**
 * 在來源文字之前加上文字
 */
public final class SuffixText extends TextDecorator {

    /**
     * 建立 SuffixText
     *
     * @param suffixText 加在來源文字之前的文字
     * @param source   來源文字
     */
    public SuffixText(String suffixText, TextSource source) {
        super(source);
        this.text = suffixText;
    }


    @Override
    public final CharSequence getText() {
        SpannableString suffixText = new SpannableString(this.text);
        return TextUtils.concat(suffixText, source.getText());
    }
}
