/*
 * Maps a BannerD CMS module into one CmsBanner tagged BannerD. Each static-banner material is
 * built into a CmsBannerMaterial. It carries the image size and URL, the link and index, the
 * module key and title, fixed analytics action and label ids, and the material id "Banner004". The
 * category id is selected by the CmsPageType given to the constructor.
 */
package com.torlanix.data.model.cms.parser

import com.torlanix.AppResources
import com.torlanix.cms.CmsPageType
import com.torlanix.data.cms.mapping.CmsModuleData
import com.torlanix.data.banner.BannerDAttributesResponse
import com.torlanix.data.response.welcome.CmsModuleEnum
import com.torlanix.data.model.cms.model.CmsModuleWrapper
import com.torlanix.data.model.cms.model.data.CmsBanner
import com.torlanix.data.model.cms.model.data.CmsBannerMaterial
import com.torlanix.data.model.cms.model.data.CmsTitle

class CmsBannerDParser(
    private val cmsType: CmsPageType,
    private val imageRoutePath: String?,
) : ICmsDataParser<Any?, Any?, CmsBanner> {
    override fun parse(response: CmsModuleData<out Any?, out Any?>): List<CmsModuleWrapper<CmsBanner>> {
        // This cast throws ClassCastException if the attributes are not a
        // BannerDAttributesResponse.
        val attributes = response.attributes as BannerDAttributesResponse
        val cmsTitle = attributes.title?.let {
            CmsTitle.Builder().title(it.text).isTurnOn(it.turnOn).build()
        } ?: CmsTitle.Builder().build()

        // A null staticBanner or materialList falls back to emptyList(), and an empty materialList
        // maps to an empty list too.
        val list = attributes.staticBanner?.materialList?.run {
            map {
                val builder = CmsBannerMaterial.Builder()

                it.mobileImageInfo?.let { mobileImageInfo ->
                    builder.imgHeight(mobileImageInfo.height)
                    builder.imgWidth(mobileImageInfo.width)
                }

                // The path prefix and the mobile image are joined as-is, e.g. "img/" plus "c.webp"
                // gives "img/c.webp"; null on either side gives a null URL.
                builder.imgUrl(
                    if (imageRoutePath != null && it.imageUrlMobile != null) {
                        "$imageRoutePath${it.imageUrlMobile}"
                    } else {
                        null
                    }
                )
                builder.naviTargetUrl(it.linkUrl)
                builder.itemIndex(it.itemIndex)
                builder.strAction(AppResources.StringIds.ga_action_clickhomepagebanner)
                builder.strLabel(AppResources.StringIds.ga_label_brandtour)
                builder.strCarousel(null)
                builder.strStatic(null)
                builder.moduleKey(response.key)
                // Each material gets the module's title text, or "" when the title is absent,
                // independent of turnOn.
                builder.title(attributes.title?.text ?: "")
                builder.materialId("Banner004")

                // Only these three page types set a category; any other leaves it unset.
                when (cmsType) {
                    CmsPageType.MainPage -> builder.strCategory(AppResources.StringIds.ga_data_category_favorite_homepage)
                    CmsPageType.HiddenPage -> builder.strCategory(AppResources.StringIds.ga_data_category_hiddenpage)
                    CmsPageType.CustomPage -> builder.strCategory(AppResources.StringIds.ga_data_category_custompage)
                    else -> Unit
                }

                builder.build()
            }
        } ?: emptyList()

        return listOf(
            CmsModuleWrapper(
                data = CmsBanner(
                    cmsTitle = cmsTitle,
                    list = list
                ),
                cmsModuleEnum = CmsModuleEnum.BannerD
            )
        )
    }
}
