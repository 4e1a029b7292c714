/*
 * Single-method callback that reloadCart on CartCouponGateway takes.
 */
package com.torlanix.module.coupon.service;

/** Told when the reloaded shopping cart is ready. */
public interface CartReadyCallback {
    void onCartReady();
}
