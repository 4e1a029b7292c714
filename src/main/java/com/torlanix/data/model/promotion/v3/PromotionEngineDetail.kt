package com.torlanix.data.model.promotion.v3

import com.google.gson.annotations.SerializedName

/**
 * Response wrapper of a promotion-engine promotion. Data is null when the reply omits it.
 */
data class PromotionEngineDetail(
    @SerializedName("Data") val data: PromotionEngineDetailData? = null,
    @SerializedName("Message") val message: String? = null,
    @SerializedName("ReturnCode") val returnCode: String? = null
)
