/*
 * Category header row that shows a CategoryItem's category name and sale page count and reports
 * the bound item to onHeadClick when tapped.
 */
package com.torlanix.module.promotion.ui.v3.viewholder

import android.view.View
import android.widget.TextView
import com.torlanix.module.promotion.R
import com.torlanix.module.promotion.ui.v3.PromotionEngineAdapter
import com.torlanix.module.promotion.ui.v3.item.CategoryItem

class HeadViewHolder(view: View, private val mPromoteItemClickListener: PromotionEngineAdapter.OnPromoteItemClickListener)
    : BaseViewHolder<Any>(view) {

    /**
     * Assigned in bind before the click listener is installed, so a click cannot read it
     * uninitialised.
     */
    private lateinit var mData: CategoryItem

    private val categoryView: TextView = itemView.findViewById<TextView>(R.id.promote_head_category)!!
    private val salePageCountView: TextView = itemView.findViewById<TextView>(R.id.promote_head_total_salepage_count)!!

    override fun bind(wrapper: Any, position: Int) {
        val headItem = wrapper as CategoryItem
        this.mData = headItem

        val category = headItem.categoryNode?.category

        this.categoryView.text = category?.name
        // If the category or its count is missing, null is passed as the format argument.
        this.salePageCountView.text = itemView.context.getString(R.string.strings_promote_salepage_count, category?.count?.toString())

        // A new listener is set on each bind and replaces the previous one.
        itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                mPromoteItemClickListener.onHeadClick(mData)
            }
        })
    }

}
