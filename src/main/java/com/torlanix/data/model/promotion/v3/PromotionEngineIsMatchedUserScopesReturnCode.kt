/*
 * Gson wrapper for a user-scope match response, in which data, message and return code are all
 * nullable.
 */
package com.torlanix.data.model.promotion.v3

import com.google.gson.annotations.SerializedName
data class PromotionEngineIsMatchedUserScopesReturnCode(
    @SerializedName("Data") var data: PromotionEngineIsMatchedUserScopesData? = null,
    private var Message: String? = null,
    private var ReturnCode: String? = null
)
