/*
 * Carries the loyalty-point presenter to the adapter's TYPE_LOYALTY_POINT row along with the
 * item's position; the item itself holds no logic.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage;

import com.torlanix.cart.checkout.CartItemBase;
import com.torlanix.module.shoppingcart.ui.checksalepage.loyaltypoint.LoyaltyPointPresenter;

/**
 * The loyalty-point row of the cart list.
 */
public final class LoyaltyPointItem implements CartItemBase {

    /**
     * Public so the row's holder can reach it when bound; this class never calls it.
     */
    public final LoyaltyPointPresenter presenter;
    private final int listIndex;

    public LoyaltyPointItem(LoyaltyPointPresenter presenter, int listIndex) {
        this.presenter = presenter;
        this.listIndex = listIndex;
    }

    @Override
    public int getItemType() {
        return CheckSalePageAdapter.TYPE_LOYALTY_POINT;
    }

    @Override
    public int getListIndex() {
        return listIndex;
    }
}
