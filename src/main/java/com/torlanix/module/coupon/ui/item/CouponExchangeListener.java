/*
 * Single-method callback; it passes the coupon itself, not its position.
 */
package com.torlanix.module.coupon.ui.item;

import com.torlanix.module.coupon.model.ECoupon2;

/** Told when a coupon's exchange button is tapped. */
public interface CouponExchangeListener {
    void onExchangeClick(ECoupon2 coupon);
}
