/*
 * Holder that keeps its CouponExchangeView typed, so binding can reach the exchange card without a
 * cast.
 */
package com.torlanix.module.coupon.ui.point.holder;

import com.torlanix.module.coupon.ui.item.CouponExchangeView;
import com.torlanix.module.coupon.ui.list.holder.EmptyViewHolder;

public final class CanExchangeViewHolder extends EmptyViewHolder {
    public final CouponExchangeView view;

    public CanExchangeViewHolder(CouponExchangeView view) {
        super(view);
        this.view = view;
    }
}
