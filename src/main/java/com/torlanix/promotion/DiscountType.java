/*
 * Maps numeric discount codes, each a distinct power of two, to discount kinds.
 */
package com.torlanix.promotion;

public enum DiscountType {
    Unknown(0),
    DiscountPrice(1),
    DiscountRate(2),
    FixedPrice(4),
    FreeGift(8);
    public int code;

    DiscountType(int value) {
        this.code = value;
    }

    /**
     * Matches only exact codes: fromCode(3) returns Unknown.
     */
    public static DiscountType fromCode(int value) {
        switch (value) {
            case 1:
                return DiscountPrice;
            case 2:
                return DiscountRate;
            case 4:
                return FixedPrice;
            case 8:
                return FreeGift;
        }
        return Unknown;
    }
}
