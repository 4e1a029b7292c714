/*
 * Shipping types of a sale product. from walks the constants comparing exact names, so "Preorder",
 * any misspelt text or null falls back to Unknown.
 */
package com.torlanix.data.model.shoppingcart.v4;

/** The SaleProductShippingTypeDef values the cart data uses. */
public enum SaleProductShippingTypeDef {
    Normal, CustomerAppointment, PreOrderWithStartDate, PreOrderWithStartDateAndEndDate, PreOrderWithWorkingDay, CustomMade, RegularOrder, PartialPickup, Unknown;

    /** The value of that name, or Unknown. */
    public static SaleProductShippingTypeDef from(String name) {
        for (SaleProductShippingTypeDef value : values()) {
            if (value.name().equals(name)) {
                return value;
            }
        }
        return Unknown;
    }
}
