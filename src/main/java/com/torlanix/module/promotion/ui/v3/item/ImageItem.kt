/*
 * Holds an image URL string as a row using the adapter's image view type.
 */
package com.torlanix.module.promotion.ui.v3.item

import com.torlanix.module.promotion.ui.v3.PromotionEngineAdapter

class ImageItem(val imageUrl: String) : ViewTypeProvider<String> {

    override fun getViewType(): Int = PromotionEngineAdapter.typeImage
}
