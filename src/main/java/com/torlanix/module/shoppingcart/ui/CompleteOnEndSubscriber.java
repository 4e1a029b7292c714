/*
 * Waits for a stream to finish, then calls CartCompleteListener once, discarding every value on
 * the way. Because only onComplete reports, a stream that ends in an error never calls the
 * listener. A stream of any length, an empty one included, reports exactly once at its end.
 */
package com.torlanix.module.shoppingcart.ui;

import com.torlanix.base.retrofit.ApiSubscriber;
import com.torlanix.module.shoppingcart.listener.CartCompleteListener;

/**
 * Subscriber that reports completion only when the stream ends, not on each value.
 */
final class CompleteOnEndSubscriber extends ApiSubscriber<Object> {

    final ShoppingCartRequestManager requestManager;
    final CartCompleteListener listener;

    CompleteOnEndSubscriber(ShoppingCartRequestManager requestManager, final CartCompleteListener listener) {
        this.requestManager = requestManager;
        this.listener = listener;
    }

    @Override
    public final void onComplete() {
        // The base completion handling runs before the listener hears of it.
        super.onComplete();
        if (listener != null) {
            listener.onComplete();
        }
    }

    @Override
    public final void onNext(Object o) {
        // only completion is reported
    }
}
