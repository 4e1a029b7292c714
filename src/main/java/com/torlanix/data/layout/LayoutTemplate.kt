/*
 * Flattens a layout template fragment into nullable public fields that Java reads without getters,
 * wrapping the nested picture path and target info in LayoutPicture and LayoutTargetInfo.
 */
package com.torlanix.data.layout

import com.torlanix.graphql.api.fragment.LayoutTemplateData

class LayoutTemplate(
    bffData: LayoutTemplateData
) {
    @JvmField val act: String? = bffData.act()
    @JvmField val color: String? = bffData.color()
    @JvmField val displayDef: String? = bffData.displayDef()
    @JvmField val link: String? = bffData.link()
    @JvmField val order: Int? = bffData.order()
    @JvmField val picHeight: Int? = bffData.picHeight()
    @JvmField val picWidth: Int? = bffData.picWidth()
    /**
     * A missing picture path leaves this field null instead of building an empty wrapper, and
     * targetInfo below follows the same rule.
     */
    @JvmField val picturePath: LayoutPicture? = bffData.picturePath()?.let { LayoutPicture(it) }
    @JvmField val price: Double? = bffData.price()
    @JvmField val salePageId: String? = bffData.salePageId()
    @JvmField val slaveTitle: String? = bffData.slaveTitle()
    @JvmField val suggestPrice: Double? = bffData.suggestPrice()
    @JvmField val targetInfo: LayoutTargetInfo? = bffData.targetInfo()?.let { LayoutTargetInfo(it) }
    @JvmField val title: String? = bffData.title()
}
