/*
 * Wraps a non-null promotion detail as a row drawn with the adapter's countdown view type, not its
 * detail type.
 */
package com.torlanix.module.promotion.ui.v3.item

import com.torlanix.data.model.promotion.v3.PromotionEngineDetail
import com.torlanix.module.promotion.ui.v3.PromotionEngineAdapter

class PromotionDetailItem(val promotionDetail: PromotionEngineDetail) : ViewTypeProvider<PromotionEngineDetail> {

    override fun getViewType(): Int = PromotionEngineAdapter.typeCountdown
}
