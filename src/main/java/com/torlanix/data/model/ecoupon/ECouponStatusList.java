/*
 * Rows carry ECouponId, so they can be matched back to the coupons that were requested.
 */
package com.torlanix.data.model.ecoupon;

import java.util.List;

/**
 * The member's status for each e-coupon asked about.
 */
public class ECouponStatusList {
    public List<ECouponMemberECouponStatusList> MemberECouponStatusList;
}
