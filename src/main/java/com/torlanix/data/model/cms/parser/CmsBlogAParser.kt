/*
 * Maps a BlogA module response into a single CmsModuleWrapper holding a CmsBlogList of title, blog
 * items and module key. Each item is copied field by field. Image info is built only for picture
 * items, and image URLs join the constructor's imageRoutePath with the item's mobile path.
 */
package com.torlanix.data.model.cms.parser

import com.torlanix.data.cms.mapping.CmsModuleData
import com.torlanix.data.blog.BlogAttributesResponse
import com.torlanix.data.blog.BlogItemResponse
import com.torlanix.data.blog.BlogVideoInfoReponse
import com.torlanix.data.cms.response.common.MobileImageInfoResponse
import com.torlanix.data.response.welcome.CmsModuleEnum
import com.torlanix.data.model.cms.model.CmsModuleWrapper
import com.torlanix.data.model.cms.model.data.CmsBlogImageInfo
import com.torlanix.data.model.cms.model.data.CmsBlogItem
import com.torlanix.data.model.cms.model.data.CmsBlogList
import com.torlanix.data.model.cms.model.data.CmsBlogVideoInfo
import com.torlanix.data.model.cms.model.data.CmsMobileImageInfo
import com.torlanix.data.model.cms.model.data.CmsTitle

class CmsBlogAParser(private val imageRoutePath: String?) :
    ICmsDataParser<BlogAttributesResponse, Nothing?, CmsBlogList> {

    override fun parse(
        response: CmsModuleData<out BlogAttributesResponse, out Nothing?>
    ): List<CmsModuleWrapper<CmsBlogList>> {
        // A missing title falls back to a CmsTitle from an empty builder instead of null.
        val cmsTitle = response.attributes.title?.let {
            CmsTitle.Builder().title(it.text).isTurnOn(it.turnOn).build()
        } ?: CmsTitle.Builder().build()

        // A null blog list yields an empty item list, and item order follows the response.
        val blogItemList: List<CmsBlogItem> = response.attributes.blogList?.map { blogItem ->
            val blogImageInfo = if (isPicture(blogItem)) {
                // Only reached for picture items with imageInfo present; imageUrlMobile can still
                // be null when the route or mobile path is missing.
                CmsBlogImageInfo.Builder()
                    .imageUrlMobile(getImageUrl(blogItem, imageRoutePath))
                    .materialKey(blogItem.imageInfo?.materialKey)
                    .mobileImageInfo(convertMobileImageInfoResponse(blogItem.imageInfo?.mobileImageInfo))
                    .build()
            } else {
                null
            }
            // Video info is converted for every item, whatever its mediaType.
            CmsBlogItem.Builder()
                .articleIntro(blogItem.articleIntro)
                .articleTitle(blogItem.articleTitle)
                .imageInfo(blogImageInfo)
                .isEnableTag(blogItem.enableTag)
                .itemIndex(blogItem.itemIndex)
                .itemKey(blogItem.itemKey)
                .linkUrl(blogItem.linkUrl)
                .mediaType(blogItem.mediaType)
                .tagText(blogItem.tagText)
                .videoInfo(convertBlogVideoInfoReponse(blogItem.videoInfo))
                .isEnableArticleIntro(blogItem.enableArticleIntro)
                .build()
        } ?: emptyList()

        // Always a one-element list, even with no blog items.
        return listOf(
            CmsModuleWrapper(
                data = CmsBlogList(
                    cmsTitle,
                    blogItemList,
                    response.key
                ),
                cmsModuleEnum = CmsModuleEnum.BlogA
            )
        )
    }

    /**
     * Plain concatenation: route "/img/" plus path "a.jpg" gives "/img/a.jpg", so the separator
     * must come from one side. The result is null if the route, imageInfo or mobile path is
     * missing.
     */
    private fun getImageUrl(cmsBlogItem: BlogItemResponse, routePath: String?): String? {
        routePath ?: return null
        val mediaInfo = cmsBlogItem.imageInfo ?: return null
        mediaInfo.imageUrlMobile ?: return null
        return routePath + mediaInfo.imageUrlMobile
    }

    /**
     * Exact, case-sensitive match on "picture", and imageInfo must also be present.
     */
    private fun isPicture(blogItemData: BlogItemResponse): Boolean {
        return blogItemData.mediaType == "picture" && blogItemData.imageInfo != null
    }

    private fun convertBlogVideoInfoReponse(info: BlogVideoInfoReponse?) =
        info?.let { CmsBlogVideoInfo(it.videoUrl, it.videoType, it.videoId) }

    private fun convertMobileImageInfoResponse(info: MobileImageInfoResponse?) =
        info?.let { CmsMobileImageInfo(width = it.width, height = it.height) }
}
