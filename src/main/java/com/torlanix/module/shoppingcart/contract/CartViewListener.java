/*
 * Two callbacks a cart host answers: show the no-space screen, and reload.
 */
package com.torlanix.module.shoppingcart.contract;

public interface CartViewListener {

    void showNoSpaceFragment();

    void onReload();
}
