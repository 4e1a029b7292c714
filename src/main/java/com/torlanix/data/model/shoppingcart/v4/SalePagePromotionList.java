/*
 * Gson model of one promotion attached to a cart line; apart from the derived int id it only
 * returns parsed values. Condition and discount types arrive as raw strings. The engine and
 * matched flags are boxed Booleans, null when their keys are absent.
 */
package com.torlanix.data.model.shoppingcart.v4;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A promotion a cart line takes part in, and whether its condition is met.
 */
public class SalePagePromotionList {

    @Expose
    @SerializedName("PromotionId")
    private Long promotionId;
    @Expose
    @SerializedName("Title")
    private String title;
    @Expose
    @SerializedName("IsConditionMatched")
    private Boolean isConditionMatched;
    @Expose
    @SerializedName("PromotionConditionTypeDef")
    private String promotionConditionTypeDef;
    @Expose
    @SerializedName("PromotionConditionDiscountTypeDef")
    private String promotionConditionDiscountTypeDef;
    @Expose
    @SerializedName("PromotionConditionTitle")
    private String promotionConditionTitle;
    @Expose
    @SerializedName("IsPromotionEngine")
    private Boolean isPromotionEngine;
    @Expose
    @SerializedName("PromotionTypeTitle")
    private String promotionTypeTitle;
    @Expose
    @SerializedName("PromotionDiscountTitle")
    private String promotionDiscountTitle;

    public Long getPromotionId() {
        return promotionId;
    }

    public String getTitle() {
        return title;
    }

    public Boolean getIsConditionMatched() {
        return isConditionMatched;
    }

    public String getPromotionConditionTypeDef() {
        return promotionConditionTypeDef;
    }

    public String getPromotionConditionDiscountTypeDef() {
        return promotionConditionDiscountTypeDef;
    }

    public String getPromotionConditionTitle() {
        return promotionConditionTitle;
    }

    /**
     * Boxed despite the is prefix; unboxing a null result in a condition throws.
     */
    public Boolean isPromotionEngine() {
        return isPromotionEngine;
    }

    /** The promotion's id as the cart rows pass it on. */
    public int getId() {
        // Null maps to 0, so a missing id and an id of 0 look the same. intValue keeps only the
        // low 32 bits, so an id of 4294967297 comes back as 1.
        return promotionId == null ? 0 : promotionId.intValue();
    }

    public String getPromotionTypeTitle() {
        return promotionTypeTitle;
    }

    public String getPromotionDiscountTitle() {
        return promotionDiscountTitle;
    }

}
