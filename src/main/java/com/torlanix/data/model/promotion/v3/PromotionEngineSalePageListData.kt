package com.torlanix.data.model.promotion.v3

/**
 * SalePageList can be null as well as empty.
 */
data class PromotionEngineSalePageListData(
    val SalePageList: List<SalePage>? = null,
    private val TotalCount: Int
)
