/*
 * Sizes a row to a HeightItem's height; the cast makes any other wrapper throw.
 */
package com.torlanix.module.promotion.ui.v3.viewholder

import android.view.View
import com.torlanix.module.promotion.ui.v3.item.HeightItem

class HeightViewHolder(itemView: View) : BaseViewHolder<Any>(itemView) {

    override fun bind(wrapper: Any, position: Int) {
        val item = wrapper as HeightItem
        val layoutParams = itemView.layoutParams
        layoutParams.height = item.height
        // Reassigning the params requests a new layout.
        itemView.layoutParams = layoutParams
    }
}
