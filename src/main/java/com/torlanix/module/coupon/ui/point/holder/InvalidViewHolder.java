/*
 * Holder for an invalid coupon row that accepts two card kinds. Only the point card is kept as a
 * typed reference. Code that binds this holder must therefore handle a null view when the row was
 * built from the plain card.
 */
package com.torlanix.module.coupon.ui.point.holder;

import com.torlanix.module.coupon.ui.item.InvalidCouponItemView;
import com.torlanix.module.coupon.ui.item.PointInvalidTicketView;
import com.torlanix.module.coupon.ui.list.holder.EmptyViewHolder;

public final class InvalidViewHolder extends EmptyViewHolder {
    /** The point card; null in a holder of a plain invalid card. */
    public final PointInvalidTicketView view;

    public InvalidViewHolder(PointInvalidTicketView view) {
        super(view);
        this.view = view;
    }

    public InvalidViewHolder(InvalidCouponItemView view) {
        super(view);
        this.view = null;
    }
}
