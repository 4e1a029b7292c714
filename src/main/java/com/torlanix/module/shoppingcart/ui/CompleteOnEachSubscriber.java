/*
 * Adapts an ApiSubscriber of any value type to CartCompleteListener, calling onComplete from
 * onNext so each value counts as a finished request. Errors and the stream's own end are left to
 * ApiSubscriber, so a stream that fails, or ends without a value, never reaches the listener
 * through this class.
 */
package com.torlanix.module.shoppingcart.ui;

import com.torlanix.base.retrofit.ApiSubscriber;
import com.torlanix.module.shoppingcart.listener.CartCompleteListener;

/**
 * Subscriber that reports each emitted value as completion, whatever its content.
 */
final class CompleteOnEachSubscriber extends ApiSubscriber<Object> {

    final ShoppingCartRequestManager requestManager;
    final CartCompleteListener listener;

    CompleteOnEachSubscriber(ShoppingCartRequestManager requestManager, final CartCompleteListener listener) {
        this.requestManager = requestManager;
        this.listener = listener;
    }

    @Override
    public final void onNext(Object o) {
        // Fires on every onNext, so a stream emitting twice calls onComplete twice.
        if (listener != null) {
            listener.onComplete();
        }
    }
}
