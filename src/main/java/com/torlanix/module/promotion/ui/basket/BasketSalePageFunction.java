/*
 * Maps one basket sale page to the server call that adds it to the basket, telling the listener
 * the sale page id first. It is shaped as an RxJava Function, so a stream of sale pages can be
 * mapped into a stream of ReturnCode results.
 */
package com.torlanix.module.promotion.ui.basket;

import com.torlanix.base.config.AppConfig;
import com.torlanix.data.model.apiresponse.ReturnCode;
import com.torlanix.data.model.promotion.basket.item.BasicBasketSalePageList;
import com.torlanix.retrofit.TorlaNixApiClient;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

/**
 * This component class is for adding sale page to basket on server.
 */
public final class BasketSalePageFunction implements Function<BasicBasketSalePageList, Observable<ReturnCode>> {

    final BasketFetcher fetcher;
    final BasketActionListener listener;

    public BasketSalePageFunction(BasketFetcher fetcher, BasketActionListener listener) {
        this.fetcher = fetcher;
        this.listener = listener;
    }

    @Override
    public final Observable<ReturnCode> apply(@NonNull BasicBasketSalePageList basicBasketSalePageList) throws Exception {
        // The listener is told the id before the request is built, so it is notified even if
        // building the request then throws.
        if (listener != null) {
            listener.onCode(basicBasketSalePageList.getSalePageId());
        }
        // The result of getInstance is not kept. The shop id below is read through a static
        // method.
        AppConfig.getInstance();
        // toObservable adapts the call to the Observable this Function has to return, so operators
        // such as flatMap can merge the results of several items.
        return TorlaNixApiClient.addToBasket(AppConfig.getShopId(), basicBasketSalePageList.getSalePageId(),
                basicBasketSalePageList.getSaleProductSKUId(), basicBasketSalePageList.getQty()).toObservable();
    }
}
