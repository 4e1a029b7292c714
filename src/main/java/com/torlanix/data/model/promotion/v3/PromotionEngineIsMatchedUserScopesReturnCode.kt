package com.torlanix.data.model.promotion.v3

/**
 * Response wrapper. Data stays null when the reply omits it.
 */
data class PromotionEngineIsMatchedUserScopesReturnCode(
    var Data: PromotionEngineIsMatchedUserScopesData? = null,
    private var Message: String? = null,
    private var ReturnCode: String? = null
)
