/*
 * Gson model of the member's loyalty point option in the cart; it cannot change after parsing.
 */
package com.torlanix.data.model.shoppingcart.v4;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.math.BigDecimal;

/**
 * The member's loyalty points as the cart offers them.
 */
public class LoyaltyPoint {

    @Expose
    @SerializedName("IsEnableOption")
    private Boolean isEnableOption;
    @Expose
    @SerializedName("IsUsing")
    private Boolean isUsing;
    @Expose
    @SerializedName("RuleDescription")
    private String ruleDescription;
    /**
     * BigDecimal keeps the exact decimal digits of the JSON number, unlike the Double amounts
     * elsewhere in the cart.
     */
    @Expose
    @SerializedName("DiscountPrice")
    private BigDecimal discountPrice;
    @Expose
    @SerializedName("Description")
    private String description;

    /**
     * Returns Boolean despite the is prefix, so a missing key gives null, and using the result
     * directly in a condition throws NullPointerException.
     */
    public Boolean isEnableOption() {
        return isEnableOption;
    }

    public Boolean isUsing() {
        return isUsing;
    }

    public String getRuleDescription() {
        return ruleDescription;
    }

    public BigDecimal getDiscountPrice() {
        return discountPrice;
    }

    public String getDescription() {
        return description;
    }

}
