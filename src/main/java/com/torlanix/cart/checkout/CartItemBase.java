/*
 * Minimal contract for a cart row: a view type and its position index.
 */
package com.torlanix.cart.checkout;

public interface CartItemBase {
    int getItemType();

    int getListIndex();
}
