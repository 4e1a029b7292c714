/*
 * Shows the member level text from a MemberLevelItem.
 */
package com.torlanix.module.promotion.ui.v3.viewholder

import android.view.View
import android.widget.TextView
import com.torlanix.module.promotion.R
import com.torlanix.module.promotion.ui.v3.item.MemberLevelItem

class MemberLevelViewHolder(itemView: View): BaseViewHolder<Any>(itemView) {

    /**
     * Looked up on first bind rather than when the holder is created.
     */
    private val mMemberLevel: TextView by lazy {
        itemView.findViewById<View>(R.id.promotion_engine_member_level) as TextView
    }

    override fun bind(wrapper: Any, position: Int) {
        val memberLevelItem = wrapper as MemberLevelItem
        this.mMemberLevel.text = memberLevelItem.memberLevel
    }
}
