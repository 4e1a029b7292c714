/*
 * An immutable row item holding one promotion and whether its row starts expanded; the adapter
 * maps it to PromotionDetailViewHolder.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage;

import com.torlanix.cart.checkout.CartItemBase;
import com.torlanix.data.model.shoppingcart.v4.SalePagePromotionList;

/**
 * A promotion engine's row; expanded, it shows the discount it gives.
 */
public final class PromotionDetailItem implements CartItemBase {

    /**
     * Kept as the caller's object, not copied.
     */
    public final SalePagePromotionList promotion;
    /**
     * Final with no setter, so a row in the other state needs a new item.
     */
    private final boolean expanded;
    private final int listIndex;

    public PromotionDetailItem(SalePagePromotionList promotion, boolean expanded, int listIndex) {
        this.promotion = promotion;
        this.expanded = expanded;
        this.listIndex = listIndex;
    }

    public boolean isExpanded() {
        return expanded;
    }

    @Override
    public int getItemType() {
        return CheckSalePageAdapter.TYPE_PROMOTION_DETAIL;
    }

    @Override
    public int getListIndex() {
        return listIndex;
    }
}
