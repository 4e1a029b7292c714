/*
 * Holder for a section title in the point list. It reads the same title view id as the coupon
 * list's SeparatorViewHolder.
 */
package com.torlanix.module.coupon.ui.point.holder;

import android.view.View;
import android.widget.TextView;

import com.torlanix.module.coupon.CouponR;
import com.torlanix.module.coupon.ui.list.holder.EmptyViewHolder;

public final class SectionViewHolder extends EmptyViewHolder {
    public final TextView titleText;

    public SectionViewHolder(View view) {
        super(view);
        titleText = view.findViewById(CouponR.id.coupon_list_separator_title);
    }
}
