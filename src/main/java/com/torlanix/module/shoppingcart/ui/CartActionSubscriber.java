/*
 * Adapts an ApiSubscriber of checksum strings to CartActionListener, so the caller of a cart
 * request sees only that a value arrived.
 */
package com.torlanix.module.shoppingcart.ui;

import com.torlanix.base.retrofit.ApiSubscriber;
import com.torlanix.module.shoppingcart.listener.CartActionListener;

/**
 * Subscriber that treats any returned checksum as success; the value itself is ignored.
 */
final class CartActionSubscriber extends ApiSubscriber<String> {

    final ShoppingCartRequestManager requestManager;
    final CartActionListener listener;

    CartActionSubscriber(ShoppingCartRequestManager requestManager, final CartActionListener listener) {
        this.requestManager = requestManager;
        this.listener = listener;
    }

    /**
     * Only onNext is overridden, so errors and completion keep ApiSubscriber's handling and the
     * listener hears of neither.
     */
    @Override
    public final void onNext(String checksum) {

        CartActionListener itemListener = this.listener;
        if (itemListener != null) {
            // Called once per emitted value, with nothing passed on about the response.
            itemListener.onSuccess();
        }
    }
}
