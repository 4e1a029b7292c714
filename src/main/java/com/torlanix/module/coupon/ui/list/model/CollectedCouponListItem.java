/*
 * Immutable row of view type 1. CouponListPresenter fills withinUseWindow with whether the coupon
 * is being taken, and it always passes false for taken.
 */
package com.torlanix.module.coupon.ui.list.model;

import com.torlanix.module.coupon.model.ECoupon2;

/** A coupon the member can take (view type 1), with its take button's state. */
public final class CollectedCouponListItem implements CouponListItem {
    public final ECoupon2 coupon;
    public final boolean withinUseWindow;
    public final boolean taken;

    public CollectedCouponListItem(ECoupon2 coupon, boolean withinUseWindow, boolean taken) {
        this.coupon = coupon;
        this.withinUseWindow = withinUseWindow;
        this.taken = taken;
    }

    @Override
    public int getViewType() {
        return 1;
    }
}
