/*
 * Holds the basket lines in a list that starts empty. The getter returns that same list, so
 * callers add and remove lines through it.
 */
package com.torlanix.data.model.promotion.basket;

import com.torlanix.data.model.promotion.basket.item.BasicBasketSalePageList;

import java.util.ArrayList;
import java.util.List;

/**
 * A promotion basket: its lines (sale page, SKU, quantity and price).
 */
public class Basket {
    private List<BasicBasketSalePageList> SalePageList = new ArrayList<>();

    public List<BasicBasketSalePageList> getSalePageList() {
        return SalePageList;
    }
}
