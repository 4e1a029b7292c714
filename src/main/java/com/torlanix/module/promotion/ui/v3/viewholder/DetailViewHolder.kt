/*
 * Row that stores a PromotionDetailDataItem's detail data when bound and passes it to the listener
 * when the row is tapped.
 */
package com.torlanix.module.promotion.ui.v3.viewholder

import android.view.View
import com.torlanix.data.model.promotion.v3.PromotionEngineDetailData
import com.torlanix.module.promotion.ui.v3.PromotionEngineAdapter
import com.torlanix.module.promotion.ui.v3.item.PromotionDetailDataItem

class DetailViewHolder(view: View, private val listener: PromotionEngineAdapter.OnPromoteItemClickListener?)
    : BaseViewHolder<Any>(view){

    private var promotionDetail: PromotionEngineDetailData? = null

    /**
     * The listener is attached once, but it reads promotionDetail when clicked, so a recycled
     * holder reports whatever item is bound at that moment, or null before any bind.
     */
    init {
        view.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                listener?.onDetailClick(promotionDetail)
            }
        })
    }

    override fun bind(wrapper: Any, position: Int) {
        val detailData = wrapper as PromotionDetailDataItem
        this.promotionDetail = detailData.detailData
    }

}
