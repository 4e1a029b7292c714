/*
 * Carries the cart's ShoppingCartData to the adapter's totals row, drawn by SummaryViewHolder; the
 * item only holds it and its position.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage;

import com.torlanix.cart.checkout.CartItemBase;
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartData;

/**
 * The totals row at the end of the cart list.
 */
public final class SummaryItem implements CartItemBase {

    /**
     * The same data object the caller passed, read by the holder when bound.
     */
    public final ShoppingCartData shoppingCartData;
    private final int listIndex;

    public SummaryItem(ShoppingCartData shoppingCartData, int listIndex) {
        this.shoppingCartData = shoppingCartData;
        this.listIndex = listIndex;
    }

    @Override
    public int getItemType() {
        return CheckSalePageAdapter.TYPE_SUMMARY;
    }

    @Override
    public int getListIndex() {
        return listIndex;
    }
}
