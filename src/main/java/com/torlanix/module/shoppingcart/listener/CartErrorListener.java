/*
 * Receives no cause or message; ShoppingCartFragment answers it by reshowing the cart the store
 * holds.
 */
package com.torlanix.module.shoppingcart.listener;

/**
 * Told when a cart request has failed.
 */
public interface CartErrorListener {
    void onError();
}
