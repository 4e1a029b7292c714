/*
 * A no-argument callback: the caller learns that a request succeeded but receives none of its
 * data.
 */
package com.torlanix.module.shoppingcart.listener;

/**
 * Told when a cart request has succeeded.
 */
public interface CartActionListener {
    void onSuccess();
}
