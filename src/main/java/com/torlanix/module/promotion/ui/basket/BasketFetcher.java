/*
 * Requests the basket for a promotion with a token and the app's version name, and passes each
 * result to a callback. The request's subscription is registered with an ApiRequestManager held in
 * a public field.
 */
package com.torlanix.module.promotion.ui.basket;

import android.content.Context;

import com.torlanix.base.config.AppConfig;
import com.torlanix.base.retrofit.ApiRequestManager;
import com.torlanix.base.retrofit.ApiSubscriber;
import com.torlanix.data.model.promotion.basket.Basket;
import com.torlanix.retrofit.TorlaNixApiClient;

/**
 * This component class is for fetching Basket from server.
 */
public final class BasketFetcher {
    /**
     * The manager is given each request's subscriber, so the owner can handle these requests
     * through it.
     */
    public ApiRequestManager apiCaller = new ApiRequestManager();

    public Context context;

    public BasketFetcher(Context context) {
        this.context = context;
    }

    /**
     * Only onNext is overridden. Errors and completion take ApiSubscriber's default handling, and
     * a null callback means the basket is fetched but dropped.
     */
    public final void fetchBasket(final BasketCallback callback, String token, int promotionId) {
        apiCaller.add(
                TorlaNixApiClient.getBasket(
                        token, AppConfig.getInstance().getVersionName(), promotionId)
                        .subscribeWith(
                                new ApiSubscriber<Basket>() {
                                    @Override
                                    public void onNext(Basket basket) {
                                        if (callback != null) {
                                            callback.onBasketFetched(basket);
                                        }
                                    }
                                }));
    }
}
