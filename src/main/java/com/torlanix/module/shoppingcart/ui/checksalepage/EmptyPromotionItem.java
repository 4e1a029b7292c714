/*
 * A fixed-type list item that carries only its position; the adapter draws it as a blank promotion
 * row.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage;

import com.torlanix.cart.checkout.CartItemBase;

/**
 * A blank row in place of a cart line's promotions when it has none.
 */
public final class EmptyPromotionItem implements CartItemBase {

    /**
     * Index given by whoever builds the list, returned as is.
     */
    private final int listIndex;

    public EmptyPromotionItem(int listIndex) {
        this.listIndex = listIndex;
    }

    @Override
    public int getItemType() {
        return CheckSalePageAdapter.TYPE_EMPTY_PROMOTION;
    }

    @Override
    public int getListIndex() {
        return listIndex;
    }
}
