/*
 * Converts promotion records from two sources, a legacy model and a GraphQL fragment, into one
 * shape. Each public constructor maps its source's fields onto the private primary constructor, so
 * callers never build one field by field.
 */
package com.torlanix.data.promotion

import com.torlanix.data.json.TimestampValue
import com.torlanix.data.model.promotion.Promotion

class PromotionData private constructor(
    val id: Int,
    val name: String?,
    private val description: String?,
    val startTime: TimestampValue,
    val endTime: TimestampValue,
    val discountType: String?,
    val conditionType: String?,
    val rules: List<String>,
) {
    /**
     * Start and end times are wrapped in TimestampValue here, and a null Rules array becomes an
     * empty list, so rules is never null.
     */
    constructor(legacyPromotion: Promotion) : this(
        id = legacyPromotion.Id,
        name = legacyPromotion.Name,
        description = legacyPromotion.Description,
        startTime = TimestampValue(legacyPromotion.StartTime),
        endTime = TimestampValue(legacyPromotion.EndTime),
        discountType = legacyPromotion.PromotionConditionDiscountType,
        conditionType = legacyPromotion.PromotionConditionType,
        rules = legacyPromotion.Rules?.asList() ?: emptyList(),
    )

    /**
     * The fragment already supplies times typed as TimestampValue, so they pass straight through;
     * null rules again become an empty list.
     */
    constructor(bffPromotion: com.torlanix.graphql.api.fragment.Promotion) : this(
        id = bffPromotion.id(),
        name = bffPromotion.name(),
        description = bffPromotion.description(),
        startTime = bffPromotion.startTime(),
        endTime = bffPromotion.endTime(),
        discountType = bffPromotion.promotionConditionDiscountType(),
        conditionType = bffPromotion.promotionConditionType(),
        rules = bffPromotion.rules() ?: emptyList(),
    )
}
