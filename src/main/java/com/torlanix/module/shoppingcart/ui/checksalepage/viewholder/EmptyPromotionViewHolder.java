/*
 * Holds the row for an EmptyPromotionItem, passing the view to the base holder and adding no
 * binding of its own.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.viewholder;

import android.view.View;

import com.torlanix.module.shoppingcart.ui.checksalepage.EmptyPromotionItem;
import com.torlanix.module.shoppingcart.ui.checksalepage.base.BaseSalePageViewHolder;

public final class EmptyPromotionViewHolder extends BaseSalePageViewHolder<EmptyPromotionItem> {

    public EmptyPromotionViewHolder(View itemView) {
        super(itemView);
    }
}
