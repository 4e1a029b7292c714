/*
 * Fetches the shopping cart from the API, stores the raw response in ShoppingCartStore and hands
 * the parsed ShoppingCartV4 to a callback; it also checks phantom membership. Both requests are
 * registered through the injected ApiRequestManager's subscribe, and their results arrive in
 * ApiSubscriber.onNext.
 */
package com.torlanix.cart.checkout;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.torlanix.base.config.AppConfig;
import com.torlanix.base.retrofit.ApiRequestManager;
import com.torlanix.base.retrofit.ApiSubscriber;
import com.torlanix.data.JsonHelper;
import com.torlanix.data.model.memberzone.PhantomMember;
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4;
import com.torlanix.retrofit.TorlaNixApiClient;

public final class CartLoader {

    private ApiRequestManager apiClient;
    ShoppingCartV4 cart;

    public CartLoader(ApiRequestManager apiClient,
                      ShoppingCartV4 shoppingCartV4) {
        this.apiClient = apiClient;
        this.cart = shoppingCartV4;
    }

    /**
     * The module id sent is the shop id.
     */
    public final void loadCart(final ShoppingCartCallback callback) {
        // Shop identity and app version are read from AppConfig at call time, not taken from the
        // cart passed to the constructor.
        this.apiClient.subscribe(
                TorlaNixApiClient.getShoppingCart(AppConfig.getModuleId(), AppConfig.getVersionName()).subscribeWith(
                        new ApiSubscriber<String>() {
                            @Override
                            public void onNext(String result) {
                                // The raw JSON is stored before parsing, so ShoppingCartStore's
                                // later edits start from the same response the returned cart was
                                // built from.
                                ShoppingCartStore.getInstance().saveJson(result);

                                JsonParser parser = new JsonParser();
                                JsonElement json = parser.parse(result);
                                cart = JsonHelper.gson.fromJson(json, ShoppingCartV4.class);

                                // A null callback is allowed: the cart is still stored and kept in
                                // the cart field.
                                if (callback != null) {
                                    callback.onCartLoaded(cart);
                                }

                            }
                        })
        );
    }

    public final void checkPhantomMember(final PhantomMemberCallback callback) {
        this.apiClient.subscribe(
                TorlaNixApiClient.getPhantomMember().subscribeWith(new ApiSubscriber<PhantomMember>() {
                    @Override
                    public void onNext(PhantomMember result) {
                        // The callback fires only when Data is true; a false result or any error
                        // produces no call, so hasPhantom always arrives as true.
                        if (result.Data) {
                            callback.onPhantomResult(result.Message, true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                })
        );
    }

    public interface PhantomMemberCallback {
        void onPhantomResult(String message, boolean hasPhantom);
    }
}
