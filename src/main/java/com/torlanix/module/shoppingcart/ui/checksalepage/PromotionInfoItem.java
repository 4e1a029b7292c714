/*
 * An immutable row item pairing a promotion with a PromotionTypeDef given from outside, plus its
 * expanded flag; the adapter maps it to PromotionInfoViewHolder. Unlike PromotionTypeItem, the
 * reported type is not worked out from the promotion.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage;

import com.torlanix.cart.checkout.CartItemBase;
import com.torlanix.data.model.shoppingcart.v4.PromotionTypeDef;
import com.torlanix.data.model.shoppingcart.v4.SalePagePromotionList;

/**
 * A promotion row that reports its type's name when tapped; expanded, it shows the discount it gives.
 */
public final class PromotionInfoItem implements CartItemBase {

    public final SalePagePromotionList promotion;
    /**
     * Supplied by the caller and not checked against the promotion's own condition type.
     */
    public final PromotionTypeDef type;
    /**
     * Final, so the row's expanded state changes only by building a new item.
     */
    private final boolean expanded;
    private final int listIndex;

    public PromotionInfoItem(SalePagePromotionList promotion, PromotionTypeDef type, boolean expanded, int listIndex) {
        this.promotion = promotion;
        this.type = type;
        this.expanded = expanded;
        this.listIndex = listIndex;
    }

    public boolean isExpanded() {
        return expanded;
    }

    @Override
    public int getItemType() {
        return CheckSalePageAdapter.TYPE_PROMOTION_INFO;
    }

    @Override
    public int getListIndex() {
        return listIndex;
    }
}
