/*
 * Carries no result or error; CompleteOnEachSubscriber and CompleteOnEndSubscriber differ only in
 * when they call it.
 */
package com.torlanix.module.shoppingcart.listener;

/**
 * Told when a cart request has completed.
 */
public interface CartCompleteListener {
    void onComplete();
}
