/*
 * Binds a SalePageItem into a PromoteSalePageView and sends clicks to the adapter listener. A tap
 * on the row reports the sale page, and a tap on the add-wording view reports the item and its
 * position unless the page is sold out.
 */
package com.torlanix.module.promotion.ui.v3.viewholder

import android.view.View
import com.torlanix.data.model.promotion.v3.SalePage
import com.torlanix.module.promotion.ui.v3.PromotionEngineAdapter
import com.torlanix.module.promotion.ui.v3.item.SalePageItem
import com.torlanix.module.promotion.ui.v3.ui.PromoteSalePageView

class SalePageViewHolder(
    private val mItemView: PromoteSalePageView,
    private val listener: PromotionEngineAdapter.OnPromoteItemClickListener?
) : BaseViewHolder<Any>(mItemView) {

    private lateinit var mData: SalePage

    init {
        // mData is set only in bind, so a click before the first bind throws.
        mItemView.setOnClickListener { listener?.onSalePageClick(mData) }
    }

    override fun bind(wrapper: Any, position: Int) {
        val item = wrapper as SalePageItem
        this.mData = item.salePage

        mItemView.setData(item)

        val clickListener = SalePageClickListener(item, position)
        // A new listener is built on each bind so it carries this row's position, and sold-out
        // pages get none.
        when (mData.isSoldOut) {
            true -> mItemView.mPromoteSalePageAddWording.setOnClickListener(null)
            else -> mItemView.mPromoteSalePageAddWording.setOnClickListener(clickListener)
        }
    }

    inner class SalePageClickListener(
        private val item: SalePageItem,
        private val position: Int
    ) : View.OnClickListener {
        override fun onClick(view: View) {
            listener?.onItemClick(item, position)
        }
    }
}
