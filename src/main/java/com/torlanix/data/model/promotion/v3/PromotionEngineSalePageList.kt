package com.torlanix.data.model.promotion.v3

/**
 * Response wrapper. Every field defaults to null.
 */
data class PromotionEngineSalePageList(
    val Data: PromotionEngineSalePageListData? = null,
    val Message: String? = null,
    val ReturnCode: String? = null
)
