/*
 * Maps a BlogB module response into one CmsModuleWrapper holding a CmsBlogB of title, module key
 * and an article detail. The detail takes HTML content, alignment and padding from the response,
 * filling each missing value with a fixed default.
 */
package com.torlanix.data.model.cms.parser

import com.torlanix.AppResources.StringIds
import com.torlanix.TorlaNixApp
import com.torlanix.data.cms.mapping.CmsModuleData
import com.torlanix.data.blog.BlogBAttributesResponse
import com.torlanix.data.response.welcome.CmsModuleEnum
import com.torlanix.data.model.cms.model.CmsModuleWrapper
import com.torlanix.data.model.cms.model.data.CmsBlogB
import com.torlanix.data.model.cms.model.data.CmsBlogBDetail
import com.torlanix.data.model.cms.model.data.CmsTitle

class CmsBlogBParser :
    ICmsDataParser<BlogBAttributesResponse, Nothing?, CmsBlogB> {

    override fun parse(
        response: CmsModuleData<out BlogBAttributesResponse, out Nothing?>
    ): List<CmsModuleWrapper<CmsBlogB>> {
        val cmsTitle = response.attributes.title?.let {
            CmsTitle.Builder().title(it.text).isTurnOn(it.turnOn).build()
        } ?: CmsTitle.Builder().build()

        val cmsBlogBDetail = CmsBlogBDetail.Builder().run {
            // Fallback HTML built from two app string resources through the application context;
            // trimMargin drops everything up to each leading "|".
            val defaultContent = """
                |<p>
                |    <strong style="font-size:18px">
                |        ${TorlaNixApp.getContext().getString(StringIds.cms_blogb_default_title)}
                |    </strong>
                |</p>
                |<p>
                |    <span style="font-size:14px">
                |        ${TorlaNixApp.getContext().getString(StringIds.cms_blogb_default_content)}
                |    </span>
                |</p>
                """.trimMargin("|")

            // Both null and empty content use the default HTML, while whitespace-only content is
            // kept as is.
            content(response.attributes.articleInfo?.content.takeUnless { it.isNullOrEmpty() } ?: defaultContent)
            // Missing alignment becomes an empty string rather than null.
            align(response.attributes.articleInfo?.align ?: "")
            // Missing spacing gives 0 top and bottom padding but 8 left and right.
            paddingTop(response.attributes.spaceInfo?.paddingTop ?: 0)
            paddingBottom(response.attributes.spaceInfo?.paddingBottom ?: 0)
            paddingRight(response.attributes.spaceInfo?.paddingRight ?: 8)
            paddingLeft(response.attributes.spaceInfo?.paddingLeft ?: 8)
            build()
        }

        return listOf(
            CmsModuleWrapper(
                data = CmsBlogB(
                    cmsTitle,
                    response.key,
                    cmsBlogBDetail
                ),
                cmsModuleEnum = CmsModuleEnum.BlogB
            )
        )
    }
}
