/*
 * Writes a TitleItem's text into the row's title view, which is looked up once, on first bind.
 */
package com.torlanix.module.promotion.ui.v3.viewholder

import android.view.View
import android.widget.TextView
import com.torlanix.module.promotion.R
import com.torlanix.module.promotion.ui.v3.item.TitleItem

class TitleViewHolder(itemView: View) : BaseViewHolder<Any>(itemView) {

    private val mTitle by lazy { itemView.findViewById<View>(R.id.promotion_engine_title) as TextView }

    override fun bind(wrapper: Any, position: Int) {
        // Any wrapper other than a TitleItem throws ClassCastException.
        val promoteTitleWrapper = wrapper as TitleItem
        mTitle.text = promoteTitleWrapper.title
    }
}
