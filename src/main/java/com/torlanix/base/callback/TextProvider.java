package com.torlanix.base.callback;

/**
 * Provider to return text.
 */
public interface TextProvider {
    String getText();
}
