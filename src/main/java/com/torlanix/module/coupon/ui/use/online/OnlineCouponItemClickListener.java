/*
 * NoCouponItemView calls onCouponClick with a null coupon and its own stored position; the list's
 * owner implements both methods.
 */
package com.torlanix.module.coupon.ui.use.online;

import com.torlanix.module.coupon.model.ECouponDetail2;

/** Taps on an online use row: choosing the coupon (null for no coupon), or opening its detail. */
public interface OnlineCouponItemClickListener {
    void onCouponClick(ECouponDetail2 coupon, int position);

    void onCouponDetailClick(ECouponDetail2 coupon);
}
