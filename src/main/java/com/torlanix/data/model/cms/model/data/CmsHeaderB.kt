/*
 * Keeps two material lists as given: itemList becomes carouselItems and bannerItemList becomes
 * banner, each the same reference.
 */
package com.torlanix.data.model.cms.model.data

/**
 * HeaderB module: a carousel list and a static banner list.
 */
class CmsHeaderB(itemList: List<CmsBannerMaterial>, bannerItemList: List<CmsBannerMaterial>) {
    val carouselItems: List<CmsBannerMaterial> = itemList
    val banner: List<CmsBannerMaterial> = bannerItemList
}
