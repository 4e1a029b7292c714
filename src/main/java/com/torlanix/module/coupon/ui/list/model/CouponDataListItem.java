/*
 * The view type is not fixed by the class. The caller gives it, and it is returned as is, with no
 * check that it is 2 or 3.
 */
package com.torlanix.module.coupon.ui.list.model;

import com.torlanix.module.coupon.model.ECoupon2;

/** A collected (view type 2) or invalid (view type 3) coupon row. */
public final class CouponDataListItem implements CouponListItem {
    private final int viewType;
    public final ECoupon2 coupon;

    public CouponDataListItem(int viewType, ECoupon2 coupon) {
        this.viewType = viewType;
        this.coupon = coupon;
    }

    @Override
    public int getViewType() {
        return viewType;
    }
}
