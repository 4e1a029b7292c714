/*
 * Holder for the history footer. It looks up the update time text once at construction, so each
 * bind reuses that reference.
 */
package com.torlanix.module.coupon.ui.history.holder;

import android.view.View;
import android.widget.TextView;

import com.torlanix.module.coupon.CouponR;

public final class FooterViewHolder extends HistoryViewHolder {
    public final TextView updateTimeText;

    public FooterViewHolder(View view) {
        super(view);
        updateTimeText = view.findViewById(CouponR.id.tv_coupon_history_item_footer_updatetime);
    }
}
