package com.torlanix.module.coupon.ui.list.holder;

import com.torlanix.module.coupon.ui.item.CollectedCouponItemView;
import com.torlanix.module.coupon.ui.item.InvalidCouponItemView;

public final class CouponItemViewHolder extends EmptyViewHolder {
    /** The collected card; null in a holder of an invalid card. */
    public final CollectedCouponItemView couponView;

    public CouponItemViewHolder(CollectedCouponItemView view) {
        super(view);
        couponView = view;
    }

    public CouponItemViewHolder(InvalidCouponItemView view) {
        super(view);
        couponView = null;
    }
}
