package com.torlanix.data.layout

import com.torlanix.graphql.api.fragment.LayoutTemplateData

/**
 * All five target fields are nullable strings taken as they come, with no parsing or checks.
 */
class LayoutTargetInfo(
    bffLayoutTargetInfo: LayoutTemplateData.TargetInfo
) {
    val targetAct: String? = bffLayoutTargetInfo.targetAct()
    val targetId: String? = bffLayoutTargetInfo.targetId()
    val targetPosition: String? = bffLayoutTargetInfo.targetPosition()
    val targetProperty: String? = bffLayoutTargetInfo.targetProperty()
    val targetType: String? = bffLayoutTargetInfo.targetType()
}
