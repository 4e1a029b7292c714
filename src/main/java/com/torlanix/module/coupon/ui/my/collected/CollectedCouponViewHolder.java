/*
 * Holder for my collected coupons; it keeps its CollectedCouponTicketView typed, so binding can
 * call it directly.
 */
package com.torlanix.module.coupon.ui.my.collected;

import com.torlanix.module.coupon.ui.list.holder.EmptyViewHolder;

public final class CollectedCouponViewHolder extends EmptyViewHolder {
    public final CollectedCouponTicketView ticketView;

    public CollectedCouponViewHolder(CollectedCouponTicketView view) {
        super(view);
        ticketView = view;
    }
}
