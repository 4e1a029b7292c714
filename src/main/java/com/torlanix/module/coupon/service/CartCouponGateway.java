/*
 * Interface only. reloadCart reports through CartReadyCallback instead of a return value, so cart
 * data is read after onCartReady.
 */
package com.torlanix.module.coupon.service;

import com.torlanix.data.model.shoppingcart.v4.ShoppingCartData;

/**
 * What the online use screen needs from the shopping cart: reload it, read it, and recalculate it
 * with the chosen e-coupon.
 */
public interface CartCouponGateway {
    void reloadCart(CartReadyCallback callback);

    void setECouponSlaveId(int slaveId);

    void recalculate();

    ShoppingCartData getCartData();
}
