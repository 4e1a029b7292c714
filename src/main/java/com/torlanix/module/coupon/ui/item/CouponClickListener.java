/*
 * Callback interface that hands the tapped card's ECoupon2 to its listener.
 */
package com.torlanix.module.coupon.ui.item;

import com.torlanix.module.coupon.model.ECoupon2;

/** Told when a coupon card is tapped. */
public interface CouponClickListener {
    void onCouponClick(ECoupon2 coupon);
}
