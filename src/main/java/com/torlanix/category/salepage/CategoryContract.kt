/*
 * Defines the callbacks a category sale-page screen implements to receive results: a layout
 * template with its sale pages, banner text, subcategories, products, category updates, and an
 * error signal with no details.
 */
package com.torlanix.category.salepage

import com.torlanix.category.CategoryInfo
import com.torlanix.data.model.layout.LayoutTemplateData
import com.torlanix.data.promotion.PromotionData
import com.torlanix.data.salepage.SalePage as SalePage2

interface CategoryContract {

    interface Listener {
        fun showLayout(layoutTemplate: LayoutTemplateData?, salePageList: List<SalePage2>)

        fun showBanner(categoryName: String, statusDef: String, listMode: String)

        fun showSubCategories(subCategories: List<PromotionData>)

        fun showProducts(products: List<SalePage2>)

        fun updateCategory(categoryInfo: CategoryInfo?, setCategoryDirectly: Boolean)

        fun onError()
    }

}
