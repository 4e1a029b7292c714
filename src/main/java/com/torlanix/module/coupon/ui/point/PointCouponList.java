/*
 * Immutable pair of a point balance and the coupons that go with it. The constructor keeps the
 * references it is given without copying, so later changes to that list show through.
 */
package com.torlanix.module.coupon.ui.point;

import com.torlanix.data.model.memberzone.TotalBalancePointData;
import com.torlanix.module.coupon.model.ECoupon2;

import java.util.List;

/**
 * The member's point balance with the coupons that can be exchanged for points.
 */
public final class PointCouponList {
    public final TotalBalancePointData balance;
    public final List<ECoupon2> coupons;

    public PointCouponList(TotalBalancePointData balance, List<ECoupon2> coupons) {
        this.balance = balance;
        this.coupons = coupons;
    }
}
