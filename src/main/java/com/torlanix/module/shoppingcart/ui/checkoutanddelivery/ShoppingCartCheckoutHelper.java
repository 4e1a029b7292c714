/*
 * Drives checkout for one ShoppingCartStore. requestCheckout reloads the cart through the
 * buy-extra provider and passes the result or the error to the caller. submitCheckout sends the
 * stored cart as JSON along with the app version name, and hands the reply to CheckoutSubscriber.
 * That subscriber reads the selected pay type group back from this helper's store field, so the
 * store must still hold the cart when the reply arrives. The constructor sets only the store; the
 * package-visible buyExtraProvider has to be assigned by other code before requestCheckout is
 * used.
 */
package com.torlanix.module.shoppingcart.ui.checkoutanddelivery;

import com.torlanix.base.config.AppConfig;
import com.torlanix.base.retrofit.ApiRequestManager;
import com.torlanix.cart.checkout.ShoppingCartCallback;
import com.torlanix.cart.checkout.ShoppingCartStore;
import com.torlanix.data.model.apiresponse.ReturnCode;
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4;
import com.torlanix.module.shoppingcart.listener.CartErrorListener;
import com.torlanix.module.shoppingcart.ui.ShoppingCartBuyExtraProvider;
import com.torlanix.retrofit.TorlaNixApiClient;

public final class ShoppingCartCheckoutHelper {

    /**
     * Every checkout subscription is added here, so that this manager holds each request this
     * helper starts.
     */
    ApiRequestManager requestHelper = new ApiRequestManager();

    /**
     * Left null by the constructor; requestCheckout dereferences it directly.
     */
    ShoppingCartBuyExtraProvider buyExtraProvider;

    /**
     * Source of the JSON that submitCheckout sends, and read again by CheckoutSubscriber when
     * warning or alert replies arrive.
     */
    ShoppingCartStore store;

    public ShoppingCartCheckoutHelper(ShoppingCartStore cartDataStore) {
        this.store = cartDataStore;
    }

    /**
     * buyExtraProvider must be assigned before this call, since the constructor only sets the
     * store. Both callbacks pass straight through to the caller's listeners.
     */
    public final void requestCheckout(final CartLoadedListener listener, final CartErrorListener updateCallback) {
        buyExtraProvider.fetchCart(new ShoppingCartCallback() {
            @Override
            public void onCartLoaded(ShoppingCartV4 shoppingCart) {
                listener.onCartLoaded(shoppingCart);
            }
        }, new CartErrorListener() {
            @Override
            public void onError() {
                updateCallback.onError();
            }
        });
    }

    /**
     * Places the order for the stored cart; the server's answer goes to the listener through
     * {@link CheckoutSubscriber}.
     */
    public final void submitCheckout(CheckoutResultListener listener) {
        // The request body is built from the store at call time, so any cart change made after
        // this call is not part of the order.
        requestHelper.add(TorlaNixApiClient.checkoutShoppingCart(store.toJsonString(), AppConfig.getVersionName())
                .subscribeWith(new CheckoutSubscriber(this, listener)));
    }

    public interface CartLoadedListener {
        void onCartLoaded(ShoppingCartV4 shoppingCart);
    }

    /**
     * Receives exactly one of these four calls for each reply code that CheckoutSubscriber
     * handles; alert and warning also receive the selected pay group's statistics type.
     */
    public interface CheckoutResultListener {
        void onSuccess();

        void onFailure(ReturnCode returnCode);

        void onAlert(ReturnCode returnCode, String statisticsTypeDef);

        void onWarning(ReturnCode returnCode, String statisticsTypeDef);
    }
}
