/*
 * Appends the stored string after the wrapped source's text; getText concatenates the source first
 * and this string second.
 */
package com.torlanix.text;

import android.text.SpannableString;
import android.text.TextUtils;

/**
 * 在來源文字之後接上文字
 */
public final class PrefixText extends TextDecorator {

    /**
     * 建立 PrefixText
     *
     * @param prefixText 接在來源文字之後的文字
     * @param source   來源文字
     */
    public PrefixText(String prefixText, TextSource source) {
        super(source);
        this.text = prefixText;
    }


    @Override
    public final CharSequence getText() {
        SpannableString prefixText = new SpannableString(this.text);
        // TextUtils.concat returns styled text when any part is Spanned, so the source's spans
        // survive.
        return TextUtils.concat(source.getText(), prefixText);
    }
}
