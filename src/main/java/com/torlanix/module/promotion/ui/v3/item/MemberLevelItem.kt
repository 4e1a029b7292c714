/*
 * Holds a member level string as a row of the adapter's member-info view type.
 */
package com.torlanix.module.promotion.ui.v3.item

import com.torlanix.module.promotion.ui.v3.PromotionEngineAdapter

class MemberLevelItem(val memberLevel: String) : ViewTypeProvider<String> {

    override fun getViewType(): Int = PromotionEngineAdapter.typeMemberInfo
}
