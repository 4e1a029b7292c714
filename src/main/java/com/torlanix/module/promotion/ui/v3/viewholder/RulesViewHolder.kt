/*
 * Shows a RulesItem's rules joined into one line, followed by text that says whether the rules are
 * cyclable.
 */
package com.torlanix.module.promotion.ui.v3.viewholder

import android.view.View
import android.widget.TextView
import com.torlanix.module.promotion.R
import com.torlanix.module.promotion.ui.v3.item.RulesItem

class RulesViewHolder(itemView: View): BaseViewHolder<Any>(itemView) {

    private val mRules: TextView by lazy {
        itemView.findViewById<View>(R.id.promotion_engine_rules) as TextView
    }

    override fun bind(wrapper: Any, position: Int) {
        val rulesItem = wrapper as RulesItem

        // Only true chooses the cyclable text; false and null both choose the non-cyclable text.
        val rulesPostfix = if (rulesItem.flag == true) mRules.resources.getString(R.string.promotion_rules_cyclable)
                        else mRules.resources.getString(R.string.promotion_rules_not_cyclable)

        // The postfix is added right after the last rule with no separator, so ["A","B"] becomes
        // "A / B" plus the postfix, and an empty list shows only the postfix.
        this.mRules.text = rulesItem.rules.joinTo(
                StringBuilder(),
                separator = " / ",
                postfix = rulesPostfix
        )
    }
}
