/*
 * Holder for collected and invalid coupon cards. Either constructor stores its card as a
 * CouponItemBinder, so binding code calls one interface whichever card the row holds.
 */
package com.torlanix.module.coupon.ui.list.holder;

import com.torlanix.module.coupon.ui.item.CollectedCouponItemView;
import com.torlanix.module.coupon.ui.item.CouponItemBinder;
import com.torlanix.module.coupon.ui.item.InvalidCouponItemView;

public final class CouponItemViewHolder extends EmptyViewHolder {
    /** The collected or invalid card; both bind their coupon with bindCoupon. */
    public final CouponItemBinder couponView;

    public CouponItemViewHolder(CollectedCouponItemView view) {
        super(view);
        couponView = view;
    }

    public CouponItemViewHolder(InvalidCouponItemView view) {
        super(view);
        couponView = view;
    }
}
