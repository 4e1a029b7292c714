/*
 * A fragment that fetches the shopping cart for the current shop and app version. It stores the
 * raw response in ShoppingCartStore, parses it into a ShoppingCartV4 kept in cart, and reports the
 * cart through a callback. Its subscriptions are cleared when it stops.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.reachqty;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.torlanix.base.config.AppConfig;
import com.torlanix.base.retrofit.ApiRequestManager;
import com.torlanix.base.retrofit.ApiSubscriber;
import com.torlanix.base.views.common.BaseFragment;
import com.torlanix.cart.checkout.ShoppingCartCallback;
import com.torlanix.cart.checkout.ShoppingCartStore;
import com.torlanix.data.JsonHelper;
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4;
import com.torlanix.retrofit.TorlaNixApiClient;

public class ShoppingCartReachQtyPresenter extends BaseFragment {

    private ApiRequestManager subscriptions = new ApiRequestManager();

    private ShoppingCartV4 cart;

    public final void loadShoppingCart(ShoppingCartCallback callback) {
        AppConfig.getInstance();
        AppConfig.getInstance();
        subscriptions.add(TorlaNixApiClient.getShoppingCart(AppConfig.getShopId(), AppConfig.getVersionName()).subscribeWith(new ApiSubscriber<String>() {
            @Override
            public void onNext(String responseJson) {

                // The store gets the raw JSON before parsing, so it is updated even when the
                // callback is null.
                ShoppingCartStore.getInstance().updateJson(responseJson);

                JsonParser jsonParser = new JsonParser();
                JsonElement jsonElement = jsonParser.parse(responseJson);
                cart = JsonHelper.JsonUtils.fromJson(jsonElement, ShoppingCartV4.class);

                // The callback may be null; the parsed cart is still kept in the field.
                if (callback != null) {
                    callback.onCartLoaded(cart);
                }
            }
        }));
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clears the collected subscriptions on every stop, so loadShoppingCart has to be called
        // again to fetch after a restart.
        subscriptions.disposables.clear();
    }
}
