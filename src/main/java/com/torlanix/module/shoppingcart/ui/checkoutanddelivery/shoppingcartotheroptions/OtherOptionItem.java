/*
 * Immutable row model for the option list; only delivery-type rows carry a DeliveryTypeList, while
 * head and space rows pass null and place 0.
 */
package com.torlanix.module.shoppingcart.ui.checkoutanddelivery.shoppingcartotheroptions;

import com.torlanix.data.model.shoppingcart.v4.DeliveryTypeList;

/**
 * One row of the other-delivery-options list: a temperature's head, a space, or a delivery type
 * (typeKey is then its temperature) with its place in its block (0 first, 1 middle, 2 last, 3 alone).
 */
public final class OtherOptionItem {

    public final String typeKey;
    public final DeliveryTypeList deliveryType;
    public final int position;

    public OtherOptionItem(String typeKey, DeliveryTypeList deliveryType, int position) {
        this.typeKey = typeKey;
        this.deliveryType = deliveryType;
        this.position = position;
    }

    /**
     * Head and space rows are never selected, and a null flag counts as not selected.
     */
    public boolean isSelected() {
        return deliveryType != null && Boolean.TRUE.equals(deliveryType.getIsSelected());
    }
}
