/*
 * Made only through ComponentFactory.create; it declares no methods, so holding one gives access
 * to nothing.
 */
package com.torlanix.module.shoppingcart.di;

/**
 * The cart module's component, which ShoppingCartModule holds; it provides nothing yet.
 */
public interface ShoppingCartComponent {

    interface ComponentFactory {
        ShoppingCartComponent create();
    }
}
