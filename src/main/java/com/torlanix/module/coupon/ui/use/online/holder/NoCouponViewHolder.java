/*
 * Casts the row view to NoCouponItemView once, in the constructor, so that bind can reach the
 * view's radio button and position field directly.
 */
package com.torlanix.module.coupon.ui.use.online.holder;

import android.view.View;

import com.torlanix.module.coupon.ui.use.online.itemview.NoCouponItemView;
import com.torlanix.module.coupon.ui.use.online.listitem.NoCouponListItem;

/** Binds the no-coupon row's check state and its adapter position. */
public final class NoCouponViewHolder extends BaseCouponViewHolder {
    private final NoCouponItemView itemView;

    public NoCouponViewHolder(View itemView) {
        super(itemView);
        this.itemView = (NoCouponItemView) itemView;
    }

    @Override
    public void bind(Object data, int position) {
        // The data must be a NoCouponListItem, or this cast throws a ClassCastException.
        NoCouponListItem item = (NoCouponListItem) data;
        // The view keeps the position so that its click reports the slot from the latest bind
        // rather than a stale one after recycling.
        itemView.position = position;
        itemView.radioButton.setChecked(item.selected);
    }
}
