/*
 * A row of view type 2 whose fields are all public and mutable, so a row can be updated in place.
 * isAddedToBasket starts false because the constructor leaves it unset, and rank is stored even
 * when showRank is false.
 */
package com.torlanix.module.promotion.ui.v2.item;

import com.torlanix.data.model.promotion.v2.PromoteSalePageList;

/**
 * A sale-page tile of the promotion detail list: the page, its rank (shown when showRank) and
 * whether it has been added to the promotion basket.
 */
public class SalePageItem implements PromotionListItem {
    public PromoteSalePageList salePage;
    public boolean showRank;
    public int rank;
    public boolean isAddedToBasket;

    public SalePageItem(PromoteSalePageList salePage, boolean showRank, int rank) {
        this.salePage = salePage;
        this.showRank = showRank;
        this.rank = rank;
    }

    @Override
    public int getViewType() {
        return 2;
    }
}
