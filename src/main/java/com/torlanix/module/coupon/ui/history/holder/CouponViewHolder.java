/*
 * Holder for a coupon use row; it keeps the view under its own type, so binding needs no cast.
 */
package com.torlanix.module.coupon.ui.history.holder;

import com.torlanix.module.coupon.ui.history.view.HistoryItemView;

public final class CouponViewHolder extends HistoryViewHolder {
    public final HistoryItemView historyItemView;

    public CouponViewHolder(HistoryItemView view) {
        super(view);
        historyItemView = view;
    }
}
