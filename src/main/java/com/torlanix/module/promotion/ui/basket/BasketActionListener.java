/*
 * BasketLayout's implementation ends the batch in onMessage, going to the cart on an empty
 * message, and ignores onCode.
 */
package com.torlanix.module.promotion.ui.basket;

/**
 * Told about a batch of add-to-cart calls made from a promotion basket: the id of each sale page
 * as its call is made, then the gathered message once all calls are done ("" when all succeeded).
 */
public interface BasketActionListener {
    void onMessage(String message);

    void onCode(long code);
}
