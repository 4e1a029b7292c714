package com.torlanix.data.layout

import com.torlanix.graphql.api.fragment.LayoutTemplateData

/**
 * Nested picturePath and targetInfo are wrapped only when present, so a missing block gives null
 * rather than an empty wrapper.
 */
class LayoutTemplate(
    bffData: LayoutTemplateData
) {
    val act: String? = bffData.act()
    val color: String? = bffData.color()
    val displayDef: String? = bffData.displayDef()
    val link: String? = bffData.link()
    val order: Int? = bffData.order()
    val picHeight: Int? = bffData.picHeight()
    val picWidth: Int? = bffData.picWidth()
    val picturePath: LayoutPicture? = bffData.picturePath()?.let { LayoutPicture(it) }
    val price: Double? = bffData.price()
    val salePageId: String? = bffData.salePageId()
    val slaveTitle: String? = bffData.slaveTitle()
    val suggestPrice: Double? = bffData.suggestPrice()
    val targetInfo: LayoutTargetInfo? = bffData.targetInfo()?.let { LayoutTargetInfo(it) }
    val title: String? = bffData.title()
}
