/*
 * Pairs layout templates with an optional sale-page list.
 */
package com.torlanix.category.salepage

import com.torlanix.data.model.layout.LayoutTemplateData
import com.torlanix.data.salepage.SalePageList2

class CategoryLayoutModel(
        val layoutTemplateData: List<LayoutTemplateData>,
        val layoutInfo: SalePageList2?
) {

    /**
     * Empty when layoutInfo or its salePages is null.
     */
    val items = layoutInfo?.salePages ?: emptyList()

}
