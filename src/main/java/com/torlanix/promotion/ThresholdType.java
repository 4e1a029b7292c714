/*
 * Maps numeric promotion threshold codes, each a distinct power of two, to threshold kinds through
 * fromCode. The code field holds each constant's value.
 */
package com.torlanix.promotion;

public enum ThresholdType {
    Unknown(0),
    ReachQty(4),
    TotalQty(2),
    TotalQtyV2(16),
    TotalPrice(1),
    TotalPriceV2(8),
    CrmMemberTierTotalPrice(32);
    public int code;

    ThresholdType(int value) {
        this.code = value;
    }

    /**
     * Matches only exact codes: fromCode(8) returns TotalPriceV2, while 0 or a sum such as 12
     * returns Unknown.
     */
    public static ThresholdType fromCode(int value) {
        switch (value) {
            case 1:
                return TotalPrice;
            case 2:
                return TotalQty;
            case 4:
                return ReachQty;
            case 8:
                return TotalPriceV2;
            case 16:
                return TotalQtyV2;
            case 32:
                return CrmMemberTierTotalPrice;
        }
        return Unknown;
    }
}
