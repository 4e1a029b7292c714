/*
 * Holder for the more row. It finds the button once at construction, so each bind reuses the same
 * reference.
 */
package com.torlanix.module.coupon.ui.point.holder;

import android.view.View;
import android.widget.Button;

import com.torlanix.module.coupon.CouponR;
import com.torlanix.module.coupon.ui.list.holder.EmptyViewHolder;

public final class MoreViewHolder extends EmptyViewHolder {
    public final Button button;

    public MoreViewHolder(View view) {
        super(view);
        button = view.findViewById(CouponR.id.my_coupon_more_button);
    }
}
