package com.torlanix.data.model.promotion.v3

/**
 * One sale page of a promotion-engine basket: sent in the calculate request and returned for the
 * matched cart. Ids are Long; qty and maxQty change as the basket is edited.
 */
data class PromotionEngineCalculateSalePage(
    var price: Double,
    var qty: Int,
    var salePageId: Long,
    var saleProductSKUId: Long,
    var salePageImageUrl: String,
    var skuDisplayTitle: String,
    var saleProductTitle: String?,
    var maxQty: Int,
)
