/*
 * Gson target holding whether user scopes matched, plus a private member-card id and an optional
 * name.
 */
package com.torlanix.data.model.promotion.v3

import com.google.gson.annotations.SerializedName
data class PromotionEngineIsMatchedUserScopesData(
    @SerializedName("IsMatchedUserScopes") var isMatchedUserScopes: Boolean,
    private var MemberCardId: Int,
    private var MemberCardName: String? = null
)
