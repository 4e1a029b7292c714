/*
 * Represents a sale page summary built from either a legacy short model or a GraphQL fragment,
 * with the private primary constructor as the one place both paths meet. As a data class it gets
 * value equality, hashing and copy over all nine fields.
 */
package com.torlanix.data.salepage

import com.torlanix.data.model.salepage.SalePageShort

data class SalePage private constructor(
    val salePageId: Int,
    val title: String?,
    val price: Double,
    val isDynamicPic: Boolean,
    val dynamicPicUrl: String?,
    val picList: List<String>?,
    val picUrl: String?,
    val suggestPrice: Double,
    val isSoldOut: Boolean,

    ) {

    /**
     * Legacy values are copied as they are; PicList is copied with toList(), so later changes to
     * the source collection do not show up here.
     */
    constructor(legacySalePageListShort: SalePageShort) : this(
        salePageId = legacySalePageListShort.SalePageId,
        title = legacySalePageListShort.Title,
        price = legacySalePageListShort.Price,
        isDynamicPic = legacySalePageListShort.IsDynamicPic,
        dynamicPicUrl = legacySalePageListShort.DynamicPicUrl,
        picList = legacySalePageListShort.PicList.toList(),
        picUrl = legacySalePageListShort.PicUrl,
        suggestPrice = legacySalePageListShort.SuggestPrice,
        isSoldOut = legacySalePageListShort.IsSoldOut,
    )

    /**
     * Each nullable number or flag falls back to zero or false: a missing salePageId, price or
     * suggestPrice reads as 0, and a missing isSoldOut reads as not sold out. Title, URLs and
     * picList stay nullable.
     */
    constructor(bffSalePage: com.torlanix.graphql.api.fragment.SalePage) : this(
        salePageId = bffSalePage.salePageId() ?: 0,
        title = bffSalePage.title(),
        price = bffSalePage.price() ?: 0.0,
        isDynamicPic = bffSalePage.isDynamicPic() ?: false,
        dynamicPicUrl = bffSalePage.dynamicPicUrl(),
        picList = bffSalePage.picList(),
        picUrl = bffSalePage.picUrl(),
        suggestPrice = bffSalePage.suggestPrice() ?: 0.0,
        isSoldOut = bffSalePage.isSoldOut() ?: false,
    )
}
