package com.torlanix.data.model.promotion.v3

import com.google.gson.annotations.SerializedName

/**
 * Response wrapper of a basket calculation. Data is null when the reply omits it.
 */
data class PromotionEngineCalculateReturnCode(
    @SerializedName("Data") val data: PromotionEngineCalculateData? = null,
    @SerializedName("Message") val message: String? = null,
    @SerializedName("ReturnCode") val returnCode: String? = null
)
