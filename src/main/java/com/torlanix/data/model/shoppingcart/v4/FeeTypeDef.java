/*
 * Enum with a lenient parser: from compares case-sensitively against each constant's name, so
 * "OverPrice" gives OverPrice and null gives Unknown.
 */
package com.torlanix.data.model.shoppingcart.v4;

/** The FeeTypeDef values the cart data uses. */
public enum FeeTypeDef {
    Fixed, Free, OverPrice, WeightBilling, Unknown;

    /** The value of that name, or Unknown. */
    public static FeeTypeDef from(String name) {
        for (FeeTypeDef value : values()) {
            if (value.name().equals(name)) {
                return value;
            }
        }
        return Unknown;
    }
}
