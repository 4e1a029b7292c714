/*
 * Implementers write only hasUrl; both default back methods return its result, so callers using
 * either name always get the same answer.
 */
package com.torlanix.base.utils;

/**
 * A fragment (a web page, mostly) that handles the back key itself before its activity does, for
 * example by going back in its web view's history. True means it has handled the key.
 */
public interface WebViewBackHandler {

    boolean hasUrl();

    /** The same check under the name the cart and promotion screens call. */
    default boolean handleBackPressed() {
        return hasUrl();
    }

    /** The same check under the name SingleFragmentActivity calls. */
    default boolean handleBackPress() {
        return hasUrl();
    }
}
