/*
 * Same shape as CouponDataListItem: the caller picks the view type, which is stored and returned
 * unchecked beside the ECoupon2 it shows.
 */
package com.torlanix.module.coupon.ui.list.model;

import com.torlanix.module.coupon.model.ECoupon2;

/** A coupon row of the given view type. */
public final class CouponItem implements CouponListItem {
    private final int viewType;
    public final ECoupon2 coupon;

    public CouponItem(int viewType, ECoupon2 coupon) {
        this.viewType = viewType;
        this.coupon = coupon;
    }

    @Override
    public int getViewType() {
        return viewType;
    }
}
