/*
 * Wraps one pay type for the checkout list with a mutable selected flag.
 */
package com.torlanix.module.shoppingcart.ui.checkoutanddelivery;

import com.torlanix.data.model.shoppingcart.v4.DisplayPayTypeList;

/**
 * One pay type row of the checkout step, and whether it is the cart's chosen one.
 */
public final class PayTypeItem {

    public final DisplayPayTypeList payType;
    public final DisplayPayTypeList displayPayTypeList;
    /**
     * Starts false until set.
     */
    public boolean selected;

    public PayTypeItem(DisplayPayTypeList payType) {
        this.payType = payType;
        // Both fields point to the same object passed in.
        this.displayPayTypeList = payType;
    }
}
