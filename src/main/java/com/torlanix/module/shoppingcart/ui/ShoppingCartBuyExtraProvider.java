/*
 * Contract through which cart views reach their host for cart loading, the two buy-extra
 * presenters and cancelling pending requests.
 */
package com.torlanix.module.shoppingcart.ui;

import com.torlanix.cart.checkout.ShoppingCartCallback;
import com.torlanix.module.shoppingcart.listener.CartErrorListener;
import com.torlanix.module.shoppingcart.ui.checksalepage.buyextra.BuyExtraPresenter;
import com.torlanix.module.shoppingcart.ui.checksalepage.buyextra.BuyExtraPresenter2;

public interface ShoppingCartBuyExtraProvider {
    void loadCart(ShoppingCartCallback cartCallback);

    /**
     * Unlike loadCart, this one also takes an error callback for a failed request.
     */
    void fetchCart(ShoppingCartCallback cartCallback, CartErrorListener errorCallback);

    BuyExtraPresenter getBuyExtraPresenter();

    BuyExtraPresenter2 getSalePagePresenter();

    void clearSubscriptions();
}
