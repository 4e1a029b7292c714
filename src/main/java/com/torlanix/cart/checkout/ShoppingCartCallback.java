/*
 * Receives the parsed cart after CartLoader.loadCart has stored the raw response.
 */
package com.torlanix.cart.checkout;

import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4;

public interface ShoppingCartCallback {
    void onCartLoaded(ShoppingCartV4 shoppingCart);
}
