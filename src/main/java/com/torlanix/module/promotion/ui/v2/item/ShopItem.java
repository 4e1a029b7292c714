/*
 * A stateless row of view type 7; every instance is alike and carries no data.
 */
package com.torlanix.module.promotion.ui.v2.item;

/**
 * The header row above the sale pages of a promotion for the whole shop.
 */
public class ShopItem implements PromotionListItem {

    @Override
    public int getViewType() {
        return 7;
    }
}
