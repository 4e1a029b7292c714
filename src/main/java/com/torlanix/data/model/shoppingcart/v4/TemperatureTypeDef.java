/*
 * Temperature types shared by groups and delivery types. from returns the constant with exactly
 * that name, such as "Freezer", and Unknown for anything else.
 */
package com.torlanix.data.model.shoppingcart.v4;

/** The TemperatureTypeDef values the cart data uses. */
public enum TemperatureTypeDef {
    Normal, Refrigerator, Freezer, Unknown;

    /** The value of that name, or Unknown. */
    public static TemperatureTypeDef from(String name) {
        for (TemperatureTypeDef value : values()) {
            if (value.name().equals(name)) {
                return value;
            }
        }
        return Unknown;
    }
}
