/*
 * Wraps a sale page for the adapter's view row, with a mutable position and selection state kept
 * beside it.
 */
package com.torlanix.module.promotion.ui.v3.item

import com.torlanix.data.model.promotion.v3.SalePage
import com.torlanix.module.promotion.ui.v3.PromotionEngineAdapter

class SalePageItem(val salePage: SalePage, private val highlighted: Boolean, var position: Int) :
    ViewTypeProvider<SalePage> {
    var isSelected: Boolean = false

    override fun getViewType() = PromotionEngineAdapter.typeView

}
