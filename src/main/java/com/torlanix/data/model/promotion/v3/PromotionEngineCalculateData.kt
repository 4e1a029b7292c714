package com.torlanix.data.model.promotion.v3

import com.google.gson.annotations.SerializedName

/**
 * The basket's progress against the promotion's rules: the condition reached so far, the discount
 * it gives, what to add next, and the totals before and after the discount.
 */
data class PromotionEngineCalculateData(
    @SerializedName("PromotionConditionTitle") val promotionConditionTitle: String? = null,
    @SerializedName("PromotionDiscountTitle") val promotionDiscountTitle: String? = null,
    @SerializedName("RecommendConditionTitle") val recommendConditionTitle: String? = null,
    @SerializedName("Tags") val tags: String? = null,
    @SerializedName("IsReachedDiscountThreshold") val isReachedDiscountThreshold: Boolean = false,
    @SerializedName("TotalPrice") val totalPrice: Double = 0.0,
    @SerializedName("TotalOriginalPrice") val totalOriginalPrice: Double = 0.0
)
