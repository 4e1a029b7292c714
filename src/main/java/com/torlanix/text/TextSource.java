package com.torlanix.text;

/**
 * 文字來源.
 * 可以是 String,以可以是SpannableString
 */
public interface TextSource {

    CharSequence getText();

}
