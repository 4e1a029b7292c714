package com.torlanix.data.model.promotion.v3

import com.google.gson.annotations.SerializedName

/**
 * The basket sent to the promotion engine to be calculated: the promotion, the shop and the sale
 * pages with their quantities.
 */
data class PromotionEngineCalculateRequest(
    @SerializedName("PromotionId") var promotionId: Int,
    @SerializedName("ShopId") var shopId: Int,
    @SerializedName("SalePageList") var salePageList: ArrayList<PromotionEngineCalculateSalePage>?
)
