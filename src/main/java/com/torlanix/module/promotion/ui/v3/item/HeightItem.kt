/*
 * Carries a row height that HeightViewHolder applies to its view's layout params.
 */
package com.torlanix.module.promotion.ui.v3.item

import com.torlanix.module.promotion.ui.v3.PromotionEngineAdapter

class HeightItem(val height: Int) : ViewTypeProvider<Int> {

    override fun getViewType(): Int = PromotionEngineAdapter.typeToolbar
}
