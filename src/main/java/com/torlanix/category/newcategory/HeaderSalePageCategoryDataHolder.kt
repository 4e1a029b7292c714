/*
 * Wraps a layout template as the banner row with type 1. imageUrl is computed once at construction
 * by passing the template's full picture URL through AppUtils.rewriteUrl.
 */
package com.torlanix.category.newcategory

import com.torlanix.data.model.layout.LayoutTemplateData
import com.torlanix.helper.AppUtils

class HeaderSalePageCategoryDataHolder(
    private val data: LayoutTemplateData
) : CategoryDataHolder<LayoutTemplateData> {

    override fun getData(): LayoutTemplateData = data
    override val type: Int = 1
    override val imageUrl: String = AppUtils.rewriteUrl(data.picturePath.fullUrl)
}
