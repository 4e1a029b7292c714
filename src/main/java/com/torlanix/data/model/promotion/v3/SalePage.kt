/*
 * One sale page entry as Gson reads it: id, title, image, price, suggested price, rank, and
 * sold-out and app-only flags. The image URL and title may be null.
 */
package com.torlanix.data.model.promotion.v3

import com.google.gson.annotations.SerializedName
data class SalePage(
    private val IsAppOnly: Boolean,
    @SerializedName("IsSoldOut") val isSoldOut: Boolean,
    @SerializedName("Price") val price: Double,
    @SerializedName("Rank") val rank: Int,
    @SerializedName("SalePageId") val salePageId: Int,
    @SerializedName("SalePageImageUrl") val salePageImageUrl: String? = null,
    @SerializedName("SuggestPrice") val suggestPrice: Double,
    @SerializedName("Title") val title: String? = null
)
