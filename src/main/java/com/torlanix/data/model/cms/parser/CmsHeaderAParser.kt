/*
 * Maps a HeaderA module response into one CmsModuleWrapper holding a CmsHeaderA banner list. Each
 * material in the unlimited-height carousel becomes a CmsBannerMaterial with image size, prefixed
 * image URL, link, index, module key and fixed GA tracking fields. With no material list, two
 * placeholder banners are produced instead.
 */
package com.torlanix.data.model.cms.parser

import com.torlanix.AppResources.StringIds
import com.torlanix.data.cms.mapping.CmsModuleData
import com.torlanix.data.banner.MaterialListResponse
import com.torlanix.data.cms.response.header.HeaderAttributesResponse
import com.torlanix.data.response.welcome.CmsModuleEnum
import com.torlanix.data.model.cms.model.CmsModuleWrapper
import com.torlanix.data.model.cms.model.data.CmsBannerMaterial
import com.torlanix.data.model.cms.model.data.CmsHeaderA

class CmsHeaderAParser(private val imageRoutePath: String?) :
    ICmsDataParser<HeaderAttributesResponse, Nothing?, CmsHeaderA> {

    override fun parse(
        response: CmsModuleData<out HeaderAttributesResponse, out Nothing?>
    ): List<CmsModuleWrapper<CmsHeaderA>> {
        val itemDataList = response.attributes.unlimitedHeightCarouselItems?.materialList?.map { materialListResponse ->
            val builder = CmsBannerMaterial.Builder()

            // Mobile image info 預設為 null
            materialListResponse.mobileImageInfo?.let {
                // Width and height are set only when mobileImageInfo exists; otherwise the builder
                // keeps whatever size it defaults to.
                builder.imgHeight(it.height)
                builder.imgWidth(it.width)
            }

            builder.imgUrl(getImageUrl(materialListResponse, imageRoutePath))
            builder.naviTargetUrl(materialListResponse.linkUrl)
            builder.itemIndex(materialListResponse.itemIndex)
            builder.moduleKey(response.key)
            builder.strStatic(null)
            // GA tracking 資訊
            builder.materialId("Brand001")
            builder.strAction(StringIds.ga_action_clickhomepagebanner)
            builder.strLabel(StringIds.ga_label_brandtour)
            builder.strCarousel(StringIds.ga_action_carouselbanner)
            builder.strCategory(StringIds.ga_data_category_favorite_homepage)
            builder.build()
        } ?: (0..1).map {
            CmsBannerMaterial.Builder()
                .imgUrl(null)
                .imgWidth(100)
                .imgHeight(57)
                .strStatic(null)
                // GA tracking 資訊
                .materialId("Brand001")
                .strAction(StringIds.ga_action_clickhomepagebanner)
                .strLabel(StringIds.ga_label_brandtour)
                .strCarousel(StringIds.ga_action_carouselbanner)
                .strCategory(StringIds.ga_data_category_favorite_homepage)
                .itemIndex(it)
                .build()
        }

        return listOf(
            CmsModuleWrapper(
                data = CmsHeaderA(
                    itemList = itemDataList
                ),
                cmsModuleEnum = CmsModuleEnum.HeaderA
            )
        )
    }

    /**
     * Null when the route or mobile path is missing; otherwise the two strings are joined with no
     * separator added.
     */
    private fun getImageUrl(material: MaterialListResponse, routePath: String?): String? {
        routePath ?: return null
        material.imageUrlMobile ?: return null
        return routePath + material.imageUrlMobile
    }

}
