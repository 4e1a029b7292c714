/*
 * Gets the content as one string; ShoppingCartFragment passes it straight to the cart's web-page
 * screen.
 */
package com.torlanix.module.shoppingcart.listener;

/**
 * Receives a loaded content page.
 */
public interface ContentListener {
    void onContentLoaded(String content);
}
