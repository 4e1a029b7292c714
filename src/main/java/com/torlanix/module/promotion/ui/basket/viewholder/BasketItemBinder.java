/*
 * Lets a basket row be filled from one BasicBasketSalePageList; BasketItemViewHolder implements
 * it.
 */
package com.torlanix.module.promotion.ui.basket.viewholder;

import com.torlanix.data.model.promotion.basket.item.BasicBasketSalePageList;

/**
 * A basket row that shows one basket line.
 */
public interface BasketItemBinder {
    void bind(BasicBasketSalePageList item);
}
