/*
 * Gson response wrapper around a page of sale pages, with nullable data, message and return code.
 */
package com.torlanix.data.model.promotion.v3

import com.google.gson.annotations.SerializedName
data class PromotionEngineSalePageList(
    @SerializedName("Data") val data: PromotionEngineSalePageListData? = null,
    @SerializedName("Message") val message: String? = null,
    @SerializedName("ReturnCode") val returnCode: String? = null
)
