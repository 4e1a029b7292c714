/*
 * Each default method forwards to the other. An implementing card therefore overrides at least one
 * of them, and callers may then use either name.
 */
package com.torlanix.module.coupon.ui.item;

import com.torlanix.module.coupon.model.ECoupon2;

/** A coupon card view that shows one ECoupon2; the cards name the binding either bind or bindCoupon. */
public interface CouponItemBinder {
    default void bind(ECoupon2 coupon) {
        bindCoupon(coupon);
    }

    default void bindCoupon(ECoupon2 coupon) {
        bind(coupon);
    }
}
