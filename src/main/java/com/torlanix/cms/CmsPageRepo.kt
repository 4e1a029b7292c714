/*
 * Fetches CMS page data through the CDN GraphQL client and flattens it into DataWrapper: the
 * parsed modules, image path, next paging offset and page title. queryPage serves center-only
 * queries at a given offset, while the presenter uses WithHeaderMapper for the main page's
 * combined header and center query. Missing parts of the response become an empty list, null or
 * -1.
 */
package com.torlanix.cms

import com.torlanix.data.cms.mapping.CmsModuleParser
import com.torlanix.data.cms.mapping.CmsModuleData
import com.torlanix.graphql.api.GetCmsPageOnlyCenterQuery
import com.torlanix.graphql.api.GetCmsPageWithHeaderQuery
import com.torlanix.retrofit.TorlaNixApiClient
import com.torlanix.retrofit.graphql.GraphQLResponseTransformer
import io.reactivex.Flowable
import io.reactivex.functions.Function

class CmsPageRepo {
    /**
     * nextIndex is -1 when the response carries no paging, which the presenter treats as the last
     * page.
     */
    data class DataWrapper(
        val moduleResponses: List<CmsModuleData<*, *>>,
        val imageRoutePath: String?,
        val nextIndex: Int,
        val pageTitle: String?
    )

    fun queryPage(offset: Int, shopId: Int, cmsType: CmsPageType, pageId: String?): Flowable<DataWrapper> {
        val query = TorlaNixApiClient.queryCdn(
            GetCmsPageOnlyCenterQuery.builder().apply {
                offset(offset)
                shopId(shopId)
                pageName(PageNames.pageName(cmsType))
                pageId(pageId)
            }.build()
        )
        return query
            .compose(GraphQLResponseTransformer())
            .map(OnlyCenterMapper)
    }

    private object OnlyCenterMapper
        : Function<GetCmsPageOnlyCenterQuery.Data, DataWrapper> {

        override fun apply(dataGraphQL: GetCmsPageOnlyCenterQuery.Data): DataWrapper {
            val theme = dataGraphQL.cmsTheme()

            // Each center node's module fragment goes through CmsModuleParser, and modules it
            // returns null for are dropped. A missing theme, center or data section gives an empty
            // list.
            val modules = theme?.center()?.data()
                ?.map { node -> node.fragments().cmsModule() }
                ?.map(CmsModuleParser::parseModule)
                ?.filterNotNull()
                ?: emptyList()

            val imageRoutePath = dataGraphQL.cmsTheme()?.imageRoutePath()

            val nextIndex = dataGraphQL.cmsTheme()?.center()?.paging()?.fragments()?.paging()?.next() ?: -1

            val pageTitle = dataGraphQL.cmsTheme()?.pageMetaData()?.pageContent()?.pageTitle()

            return DataWrapper(modules, imageRoutePath, nextIndex, pageTitle)
        }
    }

    internal object WithHeaderMapper
        : Function<GetCmsPageWithHeaderQuery.Data, DataWrapper> {

        override fun apply(dataGraphQL: GetCmsPageWithHeaderQuery.Data): DataWrapper {
            val theme = dataGraphQL.cmsTheme()

            // Header modules come first, then center modules, and each half is empty if its
            // section is missing. Paging comes only from the center section.
            val modules = (theme?.header()?.data()
                ?.map { node -> node.fragments().cmsModule() }
                ?.map(CmsModuleParser::parseModule)
                ?.filterNotNull()
                ?: emptyList()) + (theme?.center()?.data()
                ?.map { node -> node.fragments().cmsModule() }
                ?.map(CmsModuleParser::parseModule)
                ?.filterNotNull()
                ?: emptyList())

            val imageRoutePath = theme?.imageRoutePath()

            val nextIndex = theme?.center()?.paging()?.fragments()?.paging()?.next() ?: -1

            val pageTitle = theme?.pageMetaData()?.pageContent()?.pageTitle()

            return DataWrapper(modules, imageRoutePath, nextIndex, pageTitle)
        }
    }
}
