/*
 * Sets a SeparatorListItem's text directly on the row view. The row's root view must therefore be
 * a TextView; otherwise bind throws a ClassCastException.
 */
package com.torlanix.module.coupon.ui.use.online.holder;

import android.view.View;
import android.widget.TextView;

import com.torlanix.module.coupon.ui.use.online.listitem.SeparatorListItem;

/** A section heading between the list's sections. */
public final class SeparatorViewHolder extends BaseCouponViewHolder {
    public SeparatorViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(Object data, int position) {
        ((TextView) itemView).setText(((SeparatorListItem) data).text);
    }
}
