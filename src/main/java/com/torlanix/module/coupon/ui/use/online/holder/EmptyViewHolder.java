/*
 * A holder for a row whose content is fixed: bind ignores both the data and the position, so a
 * rebind changes nothing.
 */
package com.torlanix.module.coupon.ui.use.online.holder;

import android.view.View;

/** The "no usable coupon" row. */
public final class EmptyViewHolder extends BaseCouponViewHolder {
    public EmptyViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(Object data, int position) {
    }
}
