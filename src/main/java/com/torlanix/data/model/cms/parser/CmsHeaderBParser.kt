/*
 * Maps a HeaderB module response into one CmsModuleWrapper holding a CmsHeaderB with two banner
 * lists, one from the carousel items and one from the static banner. Both lists start from the
 * same builder helpers and differ only in which of strCarousel and strStatic is set. Each list
 * falls back to two placeholder banners when its source list is missing, independently of the
 * other.
 */
package com.torlanix.data.model.cms.parser

import com.torlanix.AppResources.StringIds
import com.torlanix.data.cms.mapping.CmsModuleData
import com.torlanix.data.banner.MaterialListResponse
import com.torlanix.data.cms.response.header.HeaderAttributesResponse
import com.torlanix.data.response.welcome.CmsModuleEnum
import com.torlanix.data.model.cms.model.CmsModuleWrapper
import com.torlanix.data.model.cms.model.data.CmsBannerMaterial
import com.torlanix.data.model.cms.model.data.CmsHeaderB

class CmsHeaderBParser(private val imageRoutePath: String?) :
    ICmsDataParser<HeaderAttributesResponse, Nothing?, CmsHeaderB> {

    override fun parse(
        response: CmsModuleData<out HeaderAttributesResponse, out Nothing?>
    ): List<CmsModuleWrapper<CmsHeaderB>> {
        val carouselItemList = extractCarouselItems(response.attributes, response.key)
        val bannerItemList = extractBannerItems(response.attributes, response.key)

        return listOf(
            CmsModuleWrapper(
                data = CmsHeaderB(
                    itemList = carouselItemList,
                    bannerItemList = bannerItemList
                ),
                cmsModuleEnum = CmsModuleEnum.HeaderB
            )
        )
    }

    /**
     * Items from carouselItems get strStatic set and strCarousel cleared, for both real and
     * placeholder items.
     */
    private fun extractCarouselItems(
        data: HeaderAttributesResponse,
        moduleKey: String?
    ): List<CmsBannerMaterial> {
        return data.carouselItems?.materialList?.map { materialData ->
            mapMaterialToItemBuilder(materialData, moduleKey)
                .strCarousel(null)
                .strStatic(StringIds.ga_action_staticbanner)
                .build()
        } ?: (0..1).map {
            emptyItemBuilder()
                .strCarousel(null)
                .strStatic(StringIds.ga_action_staticbanner)
                .build()
        }
    }

    /**
     * Items from staticBanner get strCarousel set and strStatic cleared, the reverse of
     * extractCarouselItems.
     */
    private fun extractBannerItems(
        data: HeaderAttributesResponse,
        moduleKey: String?
    ): List<CmsBannerMaterial> {
        return data.staticBanner?.materialList?.map { materialData ->
            mapMaterialToItemBuilder(materialData, moduleKey)
                .strCarousel(StringIds.ga_action_carouselbanner)
                .strStatic(null)
                .build()
        } ?: (0..1).map {
            emptyItemBuilder()
                .strCarousel(StringIds.ga_action_carouselbanner)
                .strStatic(null)
                .build()
        }
    }

    /**
     * Returns an unbuilt builder so each caller can set strCarousel and strStatic before build().
     * Missing mobileImageInfo gives a 0 by 0 size, unlike the 100 by 57 placeholders.
     */
    private fun mapMaterialToItemBuilder(
        material: MaterialListResponse,
        moduleKey: String?
    ): CmsBannerMaterial.Builder {
        return CmsBannerMaterial.Builder()
            // Mobile image info 預設為 null
            .imgHeight(material.mobileImageInfo?.height ?: 0)
            .imgWidth(material.mobileImageInfo?.width ?: 0)
            .imgUrl(getImageUrl(material, imageRoutePath))
            .naviTargetUrl(material.linkUrl)
            .itemIndex(material.itemIndex)
            .moduleKey(moduleKey)
            // GA tracking 資訊
            .strCategory(StringIds.ga_data_category_favorite_homepage)
            .strAction(StringIds.ga_action_clickhomepagebanner)
            .strLabel(StringIds.ga_label_brandtour)
            .materialId("Brand002")
    }

    /**
     * Placeholder of 100 by 57 with no image URL, link or module key; callers add the carousel and
     * static fields and build.
     */
    private fun emptyItemBuilder(): CmsBannerMaterial.Builder {
        return CmsBannerMaterial.Builder()
            .imgUrl(null)
            .imgWidth(100)
            .imgHeight(57)
            .strStatic(null)
            // GA tracking 資訊
            .strCategory(StringIds.ga_data_category_favorite_homepage)
            .strAction(StringIds.ga_action_clickhomepagebanner)
            .strLabel(StringIds.ga_label_brandtour)
            .materialId("Brand002")
    }

    /**
     * Same joining rule as the other parsers: null if the route or mobile path is missing,
     * otherwise plain concatenation.
     */
    private fun getImageUrl(material: MaterialListResponse, routePath: String?): String? {
        routePath ?: return null
        material.imageUrlMobile ?: return null
        return routePath + material.imageUrlMobile
    }

}
