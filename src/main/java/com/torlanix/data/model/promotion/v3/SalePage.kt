package com.torlanix.data.model.promotion.v3

/**
 * Sale page item. Image URL and title may be null.
 */
data class SalePage(
    private val IsAppOnly: Boolean,
    val IsSoldOut: Boolean,
    val Price: Double,
    val Rank: Int,
    val SalePageId: Int,
    val SalePageImageUrl: String? = null,
    val SuggestPrice: Double,
    val Title: String? = null
)
