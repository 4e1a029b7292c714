/*
 * BasketLayout.init passes one to fetchBasket and merges in the lines of the basket it receives.
 */
package com.torlanix.module.promotion.ui.basket;

import com.torlanix.data.model.promotion.basket.Basket;

/**
 * Told the basket BasketFetcher got from the server.
 */
public interface BasketCallback {
    void onBasketFetched(Basket basket);
}
