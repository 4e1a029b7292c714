/*
 * Hands an OverseaPresenter to the adapter's TYPE_OVERSEA row, which is drawn by
 * PromotionCardViewHolder with the oversea layout.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage;

import com.torlanix.cart.checkout.CartItemBase;
import com.torlanix.module.shoppingcart.ui.checksalepage.b.OverseaPresenter;

/**
 * The oversea shipping-area row of the cart list.
 */
public final class ProductPromotionItem implements CartItemBase {

    /**
     * Read by the holder that binds this row and never replaced after construction.
     */
    public final OverseaPresenter presenter;
    private final int listIndex;

    public ProductPromotionItem(OverseaPresenter presenter, int listIndex) {
        this.presenter = presenter;
        this.listIndex = listIndex;
    }

    @Override
    public int getItemType() {
        return CheckSalePageAdapter.TYPE_OVERSEA;
    }

    @Override
    public int getListIndex() {
        return listIndex;
    }
}
