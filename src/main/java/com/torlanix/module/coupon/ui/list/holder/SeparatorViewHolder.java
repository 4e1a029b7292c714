/*
 * Holder for a section title row; the title TextView is looked up once in the constructor.
 */
package com.torlanix.module.coupon.ui.list.holder;

import android.view.View;
import android.widget.TextView;

import com.torlanix.module.coupon.CouponR;

public final class SeparatorViewHolder extends EmptyViewHolder {
    public final TextView titleText;

    public SeparatorViewHolder(View view) {
        super(view);
        titleText = view.findViewById(CouponR.id.coupon_list_separator_title);
    }
}
