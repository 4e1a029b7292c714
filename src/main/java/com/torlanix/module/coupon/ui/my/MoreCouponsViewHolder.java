/*
 * Holder for the more coupons row; it keeps no view references of its own.
 */
package com.torlanix.module.coupon.ui.my;

import android.view.View;

import com.torlanix.module.coupon.ui.list.holder.EmptyViewHolder;

public final class MoreCouponsViewHolder extends EmptyViewHolder {
    public MoreCouponsViewHolder(View view) {
        super(view);
    }
}
