/*
 * Copies a layout fragment's target info, which holds the action, id, position, property and type,
 * into nullable fields that Java reads directly, with each value read once at construction.
 */
package com.torlanix.data.layout

import com.torlanix.graphql.api.fragment.LayoutTemplateData

class LayoutTargetInfo(
    bffLayoutTargetInfo: LayoutTemplateData.TargetInfo
) {
    @JvmField val targetAct: String? = bffLayoutTargetInfo.targetAct()
    @JvmField val targetId: String? = bffLayoutTargetInfo.targetId()
    @JvmField val targetPosition: String? = bffLayoutTargetInfo.targetPosition()
    @JvmField val targetProperty: String? = bffLayoutTargetInfo.targetProperty()
    @JvmField val targetType: String? = bffLayoutTargetInfo.targetType()
}
