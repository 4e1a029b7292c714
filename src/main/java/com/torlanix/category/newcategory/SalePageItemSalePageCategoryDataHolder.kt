/*
 * Wraps one SalePage as a card row with type 0, so the adapter shows it with its default view
 * type; a null picUrl becomes an empty imageUrl.
 */
package com.torlanix.category.newcategory

import com.torlanix.data.salepage.SalePage as SalePage2

class SalePageItemSalePageCategoryDataHolder(
    private val data: SalePage2
) : CategoryDataHolder<SalePage2> {

    override val type: Int = 0
    override val imageUrl: String = data.picUrl ?: ""
    override fun getData(): SalePage2 = data
}
