package com.torlanix.data.model.promotion.v3

/**
 * Scope-match result: whether the user qualifies, and for which member card.
 */
data class PromotionEngineIsMatchedUserScopesData(
    var IsMatchedUserScopes: Boolean,
    private var MemberCardId: Int,
    private var MemberCardName: String? = null
)
