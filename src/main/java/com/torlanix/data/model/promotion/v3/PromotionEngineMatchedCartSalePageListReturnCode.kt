package com.torlanix.data.model.promotion.v3

/**
 * Response wrapper for cart sale pages. Data is null if it is not returned.
 */
data class PromotionEngineMatchedCartSalePageListReturnCode(
    var Data: List<PromotionEngineCalculateSalePage>? = null,
    private var Message: String? = null,
    var ReturnCode: String? = null
)
