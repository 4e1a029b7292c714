/*
 * Leaf TextSource that returns the string it was built with, unchanged, for decorators to wrap.
 */
package com.torlanix.text;

/**
 * 不用特殊設定字型大小,顏色
 * 可用來組合產生Spannable的text
 */
public final class PlainText implements TextSource {

    protected String text;

    public PlainText(String text) {
        this.text = text;
    }

    @Override
    public final CharSequence getText() {
        return this.text;
    }
}
