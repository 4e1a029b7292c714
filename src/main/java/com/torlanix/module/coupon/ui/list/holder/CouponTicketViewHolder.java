/*
 * Holder that keeps its CouponTicketView typed, so binding can reach it without a cast.
 */
package com.torlanix.module.coupon.ui.list.holder;

import com.torlanix.module.coupon.ui.item.CouponTicketView;

public final class CouponTicketViewHolder extends EmptyViewHolder {
    public final CouponTicketView ticketView;

    public CouponTicketViewHolder(CouponTicketView view) {
        super(view);
        ticketView = view;
    }
}
