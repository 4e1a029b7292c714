/*
 * Stateless component implementation with its factory; the byte-marker constructors just delegate
 * to the private no-argument ones, so each create() call yields a new, empty component.
 */
package com.torlanix.module.shoppingcart.di;

public final class ShoppingCartComponentImpl implements ShoppingCartComponent {

    ShoppingCartComponentImpl(byte marker) {
        this();
    }

    private ShoppingCartComponentImpl() {
    }

    public static final class ComponentFactoryImpl implements ShoppingCartComponent.ComponentFactory {

        private ComponentFactoryImpl() {
        }

        public ComponentFactoryImpl(byte marker) {
            this();
        }

        @Override
        public final ShoppingCartComponent create() {
            return new ShoppingCartComponentImpl((byte) 0);
        }

    }

}
