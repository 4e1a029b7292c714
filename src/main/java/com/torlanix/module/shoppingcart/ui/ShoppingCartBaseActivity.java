/*
 * Base class for cart screens. It builds the buy-extra presenters and sends the cart and shipping
 * requests that cart views reach through CartViewListener and ShoppingCartBuyExtraProvider.
 * onCreate gives two presenters one BuyExtraApi and one listener registry, while each presenter
 * gets its own impression tracker, and it then creates a CartLoader. Every request is added to the
 * single subscriptions manager, which onStop and clearSubscriptions clear. fetchCart keeps the
 * most recent parsed cart in the cart field.
 */
package com.torlanix.module.shoppingcart.ui;

import android.os.Bundle;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.torlanix.activity.ToolbarActivity;
import com.torlanix.analytics.ImpressionTracker;
import com.torlanix.base.config.AppConfig;
import com.torlanix.base.retrofit.ApiRequestManager;
import com.torlanix.base.retrofit.ApiSubscriber;
import com.torlanix.cart.checkout.CartLoader;
import com.torlanix.cart.checkout.ShoppingCartCallback;
import com.torlanix.cart.checkout.ShoppingCartStore;
import com.torlanix.data.JsonHelper;
import com.torlanix.data.model.shoppingcart.buyextra.SalePage;
import com.torlanix.data.model.shoppingcart.v4.ShopShipping;
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4;
import com.torlanix.module.shoppingcart.listener.CartErrorListener;
import com.torlanix.module.shoppingcart.contract.CartViewListener;
import com.torlanix.module.shoppingcart.listener.ShopShippingListener;
import com.torlanix.module.shoppingcart.ui.checksalepage.buyextra.BuyExtraApi;
import com.torlanix.module.shoppingcart.ui.checksalepage.buyextra.BuyExtraListenerRegistry;
import com.torlanix.module.shoppingcart.ui.checksalepage.buyextra.BuyExtraPresenter;
import com.torlanix.module.shoppingcart.ui.checksalepage.buyextra.BuyExtraPresenter2;
import com.torlanix.retrofit.TorlaNixApiClient;

public abstract class ShoppingCartBaseActivity extends ToolbarActivity implements CartViewListener, ShoppingCartBuyExtraProvider {

    private BuyExtraPresenter buyExtraPresenter;
    private BuyExtraPresenter2 salePagePresenter;
    private ShoppingCartV4 cart;

    CartLoader cartRepository;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ApiRequestManager apiRequestManager = this.subscriptions;
        // getInstance is called and its result unused before each static AppConfig read; the same
        // pattern appears before every AppConfig static call in this class.
        AppConfig.getInstance();
        BuyExtraApi api = new BuyExtraApi(apiRequestManager, AppConfig.getShopId());
        // The same registry instance goes to both presenters below, so they share whatever
        // listeners it holds.
        BuyExtraListenerRegistry listenerRegistry = new BuyExtraListenerRegistry();

        ImpressionTracker<SalePage> buyExtraTracker = new ImpressionTracker<>();

        buyExtraPresenter = new BuyExtraPresenter(this, buyExtraTracker, api, listenerRegistry);

        // Each presenter gets a separate tracker, so neither records impressions into the other's
        // tracker, though both use the same api.
        ImpressionTracker<SalePage> salePageTracker = new ImpressionTracker<>();
        salePagePresenter = new BuyExtraPresenter2(this, salePageTracker, api, listenerRegistry);

        // The loader gets the cart field as it is at this point. A later fetchCart assigns a new
        // object to the field, which does not change the reference the loader was given. Passing
        // subscriptions means the loader's requests are cleared along with the activity's.
        cartRepository = new CartLoader(subscriptions, cart);
    }

    @Override
    public final void loadCart(ShoppingCartCallback cartCallback) {
        // Delegates to the CartLoader, unlike fetchCart, which sends the locally stored cart JSON
        // itself.
        cartRepository.loadCart(cartCallback);
    }

    public final void loadShipping(final ShopShippingListener listener) {
        AppConfig.getInstance();
        AppConfig.getInstance();
        // Requests shipping for the configured shop and app version. On success the listener gets
        // the result and on error it gets null, so listeners must handle a null ShopShipping. With
        // a null listener the outcome is ignored.
        subscriptions.add(TorlaNixApiClient.getShopShipping(AppConfig.getShopId(), AppConfig.getVersionName())
                .subscribeWith(new ApiSubscriber<ShopShipping>() {
                    @Override
                    public void onNext(ShopShipping shopShipping) {
                        if (listener != null) {
                            listener.onShopShippingLoaded(shopShipping);
                        }
                    }

                    @Override
                    public void onError(final Throwable e) {
                        if (listener != null) {
                            listener.onShopShippingLoaded(null);
                        }
                    }
                }));

    }

    @Override
    public final void fetchCart(final ShoppingCartCallback callback, final CartErrorListener errorCallback) {
        // The payload is the current local cart serialized by ShoppingCartStore, so the request
        // reflects what the store holds at call time.
        String payload = ShoppingCartStore.getInstance().toJsonString();

        AppConfig.getInstance();
        subscriptions
                .add(TorlaNixApiClient.getShoppingCart(payload, AppConfig.getVersionName())
                        .subscribeWith(new ApiSubscriber<String>() {
                            @Override
                            public void onNext(String s) {
                                // The raw response is written back into ShoppingCartStore before
                                // parsing, so the store is updated even when no callback is
                                // supplied.
                                ShoppingCartStore.getInstance().updateJson(s);
                                JsonElement data = new JsonParser().parse(s);
                                // The parsed ShoppingCartV4 replaces any earlier result in the
                                // cart field before the callback sees it.
                                cart = JsonHelper.JsonUtils.fromJson(data, ShoppingCartV4.class);

                                if (callback != null) {
                                    callback.onCartLoaded(cart);
                                }
                            }

                            @Override
                            public void onError(final Throwable e) {
                                // errorCallback is called without a null check, so callers must
                                // pass one; the Throwable is not forwarded to it.
                                errorCallback.onError();
                            }
                        }));
    }

    /**
     * Although declared below the methods, this is initialized at construction, so it already
     * exists when onCreate reads it. Every request in this class, and the CartLoader's, is added
     * here.
     */
    private ApiRequestManager subscriptions = new ApiRequestManager();

    @Override
    public void onStop() {
        // Clearing before super.onStop drops requests still pending, so their callbacks do not
        // reach the screen after it stops.
        subscriptions.disposables.clear();
        super.onStop();
    }

    @Override
    public final void clearSubscriptions() {
        // Does the same clearing as onStop, exposed through the provider interface so callers can
        // cancel outstanding requests on demand.
        subscriptions.disposables.clear();
    }

    @Override
    public final BuyExtraPresenter getBuyExtraPresenter() {
        return buyExtraPresenter;
    }

    @Override
    public final BuyExtraPresenter2 getSalePagePresenter() {
        return salePagePresenter;
    }

}
