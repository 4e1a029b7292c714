/*
 * A row with no data, shown with the adapter's empty view type.
 */
package com.torlanix.module.promotion.ui.v3.item

import com.torlanix.module.promotion.ui.v3.PromotionEngineAdapter

class PlaceholderItem : ViewTypeProvider<Any> {

    override fun getViewType(): Int = PromotionEngineAdapter.typeEmpty
}
