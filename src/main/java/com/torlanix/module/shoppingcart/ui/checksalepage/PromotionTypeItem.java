/*
 * An immutable row item for one promotion and its expanded flag, drawn by PromotionTypeViewHolder;
 * the kind it reports is derived from the promotion in getPromotionEngine.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage;

import com.torlanix.cart.checkout.CartItemBase;
import com.torlanix.data.model.shoppingcart.v4.PromotionTypeDef;
import com.torlanix.data.model.shoppingcart.v4.SalePagePromotionList;

/**
 * A promotion row that reports the promotion's own engine when tapped; expanded, it shows the discount it gives.
 */
public final class PromotionTypeItem implements CartItemBase {

    public final SalePagePromotionList promotion;
    /**
     * Final; a row in the other state needs a new item.
     */
    private final boolean expanded;
    private final int listIndex;

    public PromotionTypeItem(SalePagePromotionList promotion, boolean expanded, int listIndex) {
        this.promotion = promotion;
        this.expanded = expanded;
        this.listIndex = listIndex;
    }

    /** The kind the row reports: PromotionEngine for an engine promotion, else its condition type (ReachQty, ...). */
    public String getPromotionEngine() {
        // Boolean.TRUE.equals treats a null flag as false, so a promotion whose isPromotionEngine
        // is null reports its condition type, which may itself be null.
        return Boolean.TRUE.equals(promotion.isPromotionEngine())
                ? PromotionTypeDef.PromotionEngine.name() : promotion.getPromotionConditionTypeDef();
    }

    public boolean isExpanded() {
        return expanded;
    }

    @Override
    public int getItemType() {
        return CheckSalePageAdapter.TYPE_PROMOTION_TYPE;
    }

    @Override
    public int getListIndex() {
        return listIndex;
    }
}
