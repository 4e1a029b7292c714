/*
 * Holds the materials of one carousel, keeping the given list reference as list.
 */
package com.torlanix.data.model.cms.model.data

/**
 * HeaderA module: one carousel of materials.
 */
class CmsHeaderA(itemList: List<CmsBannerMaterial>) {
    val list: List<CmsBannerMaterial> = itemList
}
