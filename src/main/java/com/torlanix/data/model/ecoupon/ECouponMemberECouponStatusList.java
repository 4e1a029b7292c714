/*
 * Each row is keyed by ECouponId, so a caller can match it back to the coupon it asked about.
 */
package com.torlanix.data.model.ecoupon;

/**
 * The member's status for one e-coupon: whether the member holds it, whether it is used, and its code.
 */
public class ECouponMemberECouponStatusList {
    public int ECouponId;
    public boolean HasNormalCoupon;
    public boolean IsUsing;
    public String CouponCode;
}
