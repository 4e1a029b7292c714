/*
 * Nullable sale page list plus a private total count from the response.
 */
package com.torlanix.data.model.promotion.v3

import com.google.gson.annotations.SerializedName
data class PromotionEngineSalePageListData(
    @SerializedName("SalePageList") val salePageList: List<SalePage>? = null,
    private val TotalCount: Int
)
