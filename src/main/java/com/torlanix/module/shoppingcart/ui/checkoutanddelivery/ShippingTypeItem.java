/*
 * Wraps one shipping type for the checkout list with a selected flag.
 */
package com.torlanix.module.shoppingcart.ui.checkoutanddelivery;

import com.torlanix.data.model.shoppingcart.v4.DisplayShippingTypeList;

/**
 * One shipping row of the checkout step, and whether it is the cart's chosen one.
 */
public final class ShippingTypeItem {

    public final DisplayShippingTypeList shippingType;
    /**
     * Starts false; the only mutable field.
     */
    public boolean selected;

    public ShippingTypeItem(DisplayShippingTypeList shippingType) {
        this.shippingType = shippingType;
    }
}
