/*
 * Module hook that keeps the latest constructed instance in a static field, rebuilds its cart
 * component through the factory on each reset, and reports the cart activity's class name as its
 * token.
 */
package com.torlanix.module.shoppingcart;

import com.torlanix.base.logging.Logger;
import com.torlanix.module.shoppingcart.di.ShoppingCartComponent;
import com.torlanix.module.shoppingcart.di.ShoppingCartComponentImpl;
import com.torlanix.module.shoppingcart.ui.ShoppingCartActivity;

public class ShoppingCartModule implements Logger {

    private static ShoppingCartModule instance;
    public ShoppingCartComponent component;

    public ShoppingCartModule() {
        instance = this;
    }

    @Override
    public final void reset() {
        this.component = new ShoppingCartComponentImpl.ComponentFactoryImpl((byte) 0).create();
    }

    @Override
    public final String getToken() {
        return ShoppingCartActivity.class.getName();
    }

}
