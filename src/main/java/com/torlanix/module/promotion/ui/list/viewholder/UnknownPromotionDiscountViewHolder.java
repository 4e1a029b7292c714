/*
 * Adds nothing to PromotionItemViewHolder: it only passes the inflated row view up, so all the row
 * shows comes from its layout and the base class.
 */
package com.torlanix.module.promotion.ui.list.viewholder;

import android.view.View;

import com.torlanix.module.promotion.ui.list.PromotionItemViewHolder;
import com.torlanix.module.promotion.ui.list.model.PromotionDiscountData;

/**
 * A row for a promotion kind this app version cannot show; its layout only says so.
 */
public final class UnknownPromotionDiscountViewHolder extends PromotionItemViewHolder<PromotionDiscountData> {

    public UnknownPromotionDiscountViewHolder(View itemView) {
        super(itemView);
    }
}
