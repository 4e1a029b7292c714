package com.torlanix.module.coupon.ui.use.online.holder;

import android.view.View;

/** The gap between the list's sections. */
public final class SeparatorViewHolder extends BaseCouponViewHolder {
    public SeparatorViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(Object data, int position) {
    }
}
