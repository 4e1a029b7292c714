/*
 * Connects the shipping-area view to the cart store. On attach it pushes the cart's area list and
 * current selection into the view; a selection updates the store and then notifies the parent
 * listener.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.b;

import com.torlanix.cart.checkout.ShoppingCartStore;
import com.torlanix.data.model.shoppingcart.v4.ShippingArea;
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartData;

public final class OverseaPresenter implements OverseaContract.Presenter {

    private final ShoppingCartStore store;
    private final ShoppingCartData cartData;
    private final OverseaContract.ShippingAreaListener shippingAreaListener;
    public OverseaContract.View view;

    public OverseaPresenter(ShoppingCartStore overseaStore, ShoppingCartData cartData,
            OverseaContract.ShippingAreaListener parentListener) {
        this.store = overseaStore;
        this.cartData = cartData;
        this.shippingAreaListener = parentListener;
    }

    @Override
    public void attachView(OverseaContract.View view) {
        // The view is filled right away, so it must be ready to receive the area list and the
        // selected area at attach time.
        this.view = view;

        this.view.setAreaList(cartData.getShippingAreaList());
        this.view.setSelectedArea(cartData.getSelectedShippingArea());
    }

    @Override
    public void selectShippingArea(ShippingArea area) {
        // The store is updated before the parent listener hears of the change.
        store.selectShippingArea(area);
        shippingAreaListener.onAreaSelected(area);
    }
}
