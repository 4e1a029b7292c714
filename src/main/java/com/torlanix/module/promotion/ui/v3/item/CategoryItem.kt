/*
 * Wraps a nullable category node as a list row shown with the adapter's head view type.
 */
package com.torlanix.module.promotion.ui.v3.item

import com.torlanix.categorytree.v2.model.CategoryNode
import com.torlanix.module.promotion.ui.v3.PromotionEngineAdapter

class CategoryItem(var categoryNode: CategoryNode?) : ViewTypeProvider<CategoryItem> {

    override fun getViewType(): Int = PromotionEngineAdapter.typeHead
}
