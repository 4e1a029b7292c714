/*
 * Base for decorators that hold another TextSource; its default getText passes the wrapped
 * source's text through unchanged.
 */
package com.torlanix.text;

/**
 * 文字裝飾屬性的class
 * 包裝另一個TextSource
 */
public abstract class TextDecorator implements TextSource {

    protected String text;

    protected TextSource source;

    public TextDecorator(TextSource src) {
        this.source = src;
    }

    @Override
    public CharSequence getText() {
        return source.getText();
    }
}
