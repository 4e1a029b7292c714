/*
 * Holder for a coupon shown with a CouponTicketView2, kept typed for binding.
 */
package com.torlanix.module.coupon.ui.point.holder;

import com.torlanix.module.coupon.ui.item.CouponTicketView2;
import com.torlanix.module.coupon.ui.list.holder.EmptyViewHolder;

public final class NotEnoughViewHolder extends EmptyViewHolder {
    public final CouponTicketView2 view;

    public NotEnoughViewHolder(CouponTicketView2 view) {
        super(view);
        this.view = view;
    }
}
