/*
 * Turns the points checkbox into a store update followed by a recalculation, and shows the points
 * rule text on request. The cart data is only read here: the store keeps the new choice and the
 * injected Runnable runs the recalculation.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.loyaltypoint;

import com.torlanix.cart.checkout.ShoppingCartStore;
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartData;
import com.torlanix.module.shoppingcart.ui.checksalepage.a.LoyaltyPointContract;

/**
 * Keeps the member's choice to use points in the cart store, then has the cart recalculated.
 */
public final class LoyaltyPointPresenter implements LoyaltyPointContract.Presenter {

    /**
     * Assigned by the caller after construction; onInfoClicked uses it without a null check, so it
     * must be set before the info button can be clicked.
     */
    public LoyaltyPointContract.View view;
    public final ShoppingCartData shoppingCartData;
    private final ShoppingCartStore store;
    private final Runnable recalculate;

    public LoyaltyPointPresenter(ShoppingCartStore store, ShoppingCartData shoppingCartData, Runnable recalculate) {
        this.store = store;
        this.shoppingCartData = shoppingCartData;
        this.recalculate = recalculate;
    }

    @Override
    public void onCheckedChanged(boolean checked) {
        // Binding the row sets the box to the cart's own state; only a change asks the server.
        if (checked == Boolean.TRUE.equals(shoppingCartData.getLoyaltyPoint().isUsing())) {
            return;
        }
        // The store is written before recalculate runs, so the recalculation sees the new choice.
        store.setLoyaltyPointUsing(checked);
        recalculate.run();
    }

    @Override
    public void onInfoClicked() {
        view.showInfoDialog(shoppingCartData.getLoyaltyPoint().getRuleDescription());
    }
}
