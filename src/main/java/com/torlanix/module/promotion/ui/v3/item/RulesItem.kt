/*
 * Carries a list of rule strings and an optional flag for the adapter's rules row.
 */
package com.torlanix.module.promotion.ui.v3.item

import com.torlanix.module.promotion.ui.v3.PromotionEngineAdapter

class RulesItem(val rules: List<String>, val flag: Boolean?) : ViewTypeProvider<List<String>> {

    override fun getViewType(): Int = PromotionEngineAdapter.typeRules
}
