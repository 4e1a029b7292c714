/*
 * Count row holder whose only settable state is count; type stays 0, while imageUrl and the
 * payload returned by getData are always null.
 */
package com.torlanix.category.newcategory

import com.torlanix.data.salepage.SalePage as SalePage2

class CountablePageItemSalePageCategoryDataHolder : CategoryDataHolder<SalePage2?> {
    var count: Int = 0
    override val type: Int = 0
    override val imageUrl: String? = null
    private val data: SalePage2? = null
    override fun getData(): SalePage2? = data
}
