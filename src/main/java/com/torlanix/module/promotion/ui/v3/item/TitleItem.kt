/*
 * Holds title text that TitleViewHolder writes into its TextView for the title row.
 */
package com.torlanix.module.promotion.ui.v3.item

import com.torlanix.module.promotion.ui.v3.PromotionEngineAdapter

class TitleItem(val title: String) : ViewTypeProvider<String> {

    override fun getViewType(): Int = PromotionEngineAdapter.typeTitle
}
