/*
 * One promotion entry: id, name, label, nullable dates, engine flag and condition type strings;
 * PromotionEngineType stays private.
 */
package com.torlanix.data.model.shopapp.home

import com.torlanix.data.model.gson.TorlanixDate

data class Promotion (
    val EndDateTime: com.torlanix.data.model.gson.TorlanixDate?,
    val IsPromotionEngine: Boolean,
    val Label: String?,
    val Name: String?,
    val PromotionConditionDiscountType: String?,
    val PromotionConditionType: String?,
    private val PromotionEngineType: String?,
    val PromotionId: Int,
    val StartDateTime: TorlanixDate?
)
