/*
 * Enum of promotion kinds. from scans values() in order and returns the constant whose name
 * exactly equals the text, so "reachqty" or null yields Unknown.
 */
package com.torlanix.data.model.shoppingcart.v4;

/** The PromotionTypeDef values the cart data uses. */
public enum PromotionTypeDef {
    PromotionEngine, ReachQty, TotalPrice, TotalQty, Unknown;

    /** The value of that name, or Unknown. */
    public static PromotionTypeDef from(String name) {
        for (PromotionTypeDef value : values()) {
            if (value.name().equals(name)) {
                return value;
            }
        }
        return Unknown;
    }
}
