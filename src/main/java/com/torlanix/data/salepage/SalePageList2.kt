/*
 * Normalizes a paged sale page listing from a legacy data model or a GraphQL response into one
 * type, turning each entry into a SalePage through that class's matching constructor. List mode
 * and sort order come from the sources' listModeDef and orderByDef fields.
 */
package com.torlanix.data.salepage

import com.torlanix.data.model.category.SalePageListData
import com.torlanix.graphql.api.fragment.SalePageListResponse

class SalePageList2 private constructor(
    private val dataSource: String?,
    val listMode: String?,
    val orderBy: String?,
    val salePages: List<SalePage>,
    private val shopCategoryId: Int,
    val shopCategoryName: String?,
    val statusDef: String?,
    val totalSize: Int,
) {
    /**
     * Each legacy entry maps one to one, so salePages has the same length and order as
     * salePageList; totalSize is copied, not derived from that length.
     */
    constructor (legacySalePageListData: SalePageListData) : this(
        dataSource = legacySalePageListData.dataSource,
        listMode = legacySalePageListData.listModeDef,
        orderBy = legacySalePageListData.orderByDef,
        salePages = legacySalePageListData.salePageList.map { salePage ->
            SalePage(salePage)
        },
        shopCategoryId = legacySalePageListData.shopCategoryId,
        shopCategoryName = legacySalePageListData.shopCategoryName,
        statusDef = legacySalePageListData.statusDef,
        totalSize = legacySalePageListData.totalSize
    )

    /**
     * Each item is unwrapped to its SalePage fragment first. A null salePageList gives an empty
     * list, while totalSize still comes from the response, so it can be nonzero with no pages.
     */
    constructor (bffSalePageListResponse: SalePageListResponse): this(
        dataSource = bffSalePageListResponse.dataSource(),
        listMode = bffSalePageListResponse.listModeDef(),
        orderBy = bffSalePageListResponse.orderByDef(),
        salePages = bffSalePageListResponse.salePageList()?.map { salePage ->
            SalePage(salePage.fragments().salePage())
        } ?: listOf(),
        shopCategoryId = bffSalePageListResponse.shopCategoryId(),
        shopCategoryName = bffSalePageListResponse.shopCategoryName(),
        statusDef = bffSalePageListResponse.statusDef(),
        totalSize = bffSalePageListResponse.totalSize(),
    )
}
