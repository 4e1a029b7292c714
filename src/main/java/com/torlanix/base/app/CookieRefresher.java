/*
 * A one-method interface with no arguments and no result, so implementers must read the stored
 * cookies themselves.
 */
package com.torlanix.base.app;

/**
 * Rebuilds the cookie header that requests carry, after the stored cookies changed.
 */
public interface CookieRefresher {
    void refresh();
}
