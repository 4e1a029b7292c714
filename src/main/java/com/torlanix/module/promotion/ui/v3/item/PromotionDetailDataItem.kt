/*
 * Wraps promotion detail data, which may be null, as a row drawn with the adapter's detail view
 * type.
 */
package com.torlanix.module.promotion.ui.v3.item

import com.torlanix.data.model.promotion.v3.PromotionEngineDetailData
import com.torlanix.module.promotion.ui.v3.PromotionEngineAdapter

class PromotionDetailDataItem(val detailData: PromotionEngineDetailData?) : ViewTypeProvider<PromotionEngineDetailData> {

    override fun getViewType(): Int = PromotionEngineAdapter.typeDetail
}
