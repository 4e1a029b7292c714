/*
 * Gson wrapper whose data is a nullable list of PromotionEngineCalculateSalePage, with a nullable
 * message and return code.
 */
package com.torlanix.data.model.promotion.v3

import com.google.gson.annotations.SerializedName
data class PromotionEngineMatchedCartSalePageListReturnCode(
    @SerializedName("Data") var data: List<PromotionEngineCalculateSalePage>? = null,
    private var Message: String? = null,
    @SerializedName("ReturnCode") var returnCode: String? = null
)
