package com.torlanix.category.salepage

import com.torlanix.category.CategoryInfo
import com.torlanix.data.ApiResultCode
import com.torlanix.data.layout.LayoutTemplate
import com.torlanix.data.promotion.PromotionData
import com.torlanix.data.salepage.SalePageList2
import com.torlanix.data.model.category.SalePageListReturnCode
import com.torlanix.data.model.layout.LayoutTemplateData
import com.torlanix.data.model.promotion.PromotionListReturnCode
import com.torlanix.graphql.api.GetSalePageInitQuery
import com.torlanix.graphql.api.GetSalePagePagingQuery
import com.torlanix.graphql.api.GetShopCategoryPromotionQuery
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

/**
 * Holds the stateless RxJava operators used to fetch sale page lists and promotions.
 */
class SalePageListRequests {

    /**
     * Parameters for requesting a sale page list.
     * @property startIndex Index of the first sale page to fetch
     * @property orderBy The current sale page sort option
     * @property isCuratorable Whether the sale page list is curatorable
     */
    data class SalePageListParams(
        val startIndex: Int,
        val orderBy: CategoryInfo?,
        val isCuratorable: Boolean
    )

    /**
     * Function to map the response of query GetSalePageInitQuery to [CategoryLayoutModel].
     */
    internal object InitDataMapper : Function<GetSalePageInitQuery.Data, CategoryLayoutModel> {
        override fun apply(data: GetSalePageInitQuery.Data): CategoryLayoutModel {
            // Both parts are required: a missing template list or category fails the stream as an
            // error instead of producing a model with no header or no list.
            if (data.layoutTemplate() == null || data.shopCategory() == null) {
                throw RuntimeException()
            }

            // Null template entries are dropped; every other entry is wrapped first as
            // LayoutTemplate, then as LayoutTemplateData.
            val headerData = data.layoutTemplate()
                ?.filterNotNull()
                ?.map { it.fragments().layoutTemplateData() }
                ?.map { LayoutTemplate(it) }
                ?.map { LayoutTemplateData(it) }.orEmpty()

            // This can still be null when the sale page list or its fragment is absent, even
            // though the category itself is present.
            val sessionData = data.shopCategory()
                ?.salePageList()
                ?.fragments()
                ?.salePageListResponse()
                ?.let { SalePageList2(it) }

            return CategoryLayoutModel(
                headerData,
                sessionData
            )
        }
    }

    /**
     * Function to combine the header templates and a [SalePageListReturnCode] into [CategoryLayoutModel].
     */
    internal object SalePageListZipper : BiFunction<
        List<LayoutTemplateData>,
        SalePageListReturnCode,
        CategoryLayoutModel
        > {
        override fun apply(
            header: List<LayoutTemplateData>,
            salePageListReturnCode: SalePageListReturnCode
        ): CategoryLayoutModel {
            // Any code other than API0001 fails the zip, so the header templates are discarded
            // along with the failed list.
            if (salePageListReturnCode.returnCode != ApiResultCode.API0001.toString()) {
                throw RuntimeException()
            }

            return CategoryLayoutModel(
                header,
                SalePageList2(salePageListReturnCode.data)
            )
        }
    }

    /**
     * Builds the GetSalePageInitQuery error message.
     */
    internal object InitErrorLogger : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            // The StringBuilder is built and then dropped, so this consumer has no effect and
            // never rethrows; the error still reaches downstream subscribers unchanged.
            StringBuilder("initSalePageListDataLegacy: GetSalePageInitQuery error:  ").append(t.message)
        }
    }

    /**
     * Passes the list through unchanged.
     */
    internal object ListPassThrough : Function<ArrayList<*>, ArrayList<*>> {
        /**
         * Returns the same instance, so callers share the list they passed in.
         */
        override fun apply(t: ArrayList<*>) = t
    }

    /**
     * Function to map response into [List]<SalePage>
     */
    internal object PagingResultMapper : Function<GetSalePagePagingQuery.Data, List<*>> {
        override fun apply(
            data: GetSalePagePagingQuery.Data
        ): List<*> {
            // A null at any step of the chain yields an empty list, so a missing category reads
            // the same as a page with no more items.
            return data.shopCategory()
                ?.salePageList()
                ?.fragments()
                ?.salePageListResponse()
                ?.let { SalePageList2(it).salePages }
                .orEmpty()
        }
    }

    /**
     * Builds the GetSalePagePagingQuery error message.
     */
    internal object PagingErrorLogger : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            // The message is built and dropped, so the error passes on unchanged.
            StringBuilder("bff/loadMoreSalePageList: GetSalePagePagingQuery error:  ").append(t.message)
        }
    }

    /**
     * Function to map a [SalePageListReturnCode] into [List]<SalePage>.
     */
    internal object SalePageListMapper : Function<SalePageListReturnCode, List<*>> {
        override fun apply(
            salePageListReturnCode: SalePageListReturnCode
        ): List<*> {
            // Only API0001 counts as success; any other code becomes a stream error with this
            // message rather than an empty page.
            if (salePageListReturnCode.returnCode != ApiResultCode.API0001.toString()) {
                throw RuntimeException("Fetch SalePage list failed.")
            }

            return SalePageList2(salePageListReturnCode.data).salePages
        }
    }

    /**
     * Builds the legacy getSalePageListByShopCategory error message.
     */
    internal object LegacyPagingErrorLogger : Consumer<Throwable> {
        override fun accept(e: Throwable) {
            // The message is built and dropped, so the error passes on unchanged.
            StringBuilder("bff/loadMoreSalePageListLegacy: getSalePageListByShopCategory error:  ")
                .append(e.message)
        }
    }

    /**
     * Function to map response into [List]<[PromotionData]>
     */
    internal object PromotionListMapper : Function
    <GetShopCategoryPromotionQuery.Data, List<PromotionData>> {
        override fun apply(t: GetShopCategoryPromotionQuery.Data): List<PromotionData> {

            // A null category or promotion list gives an empty list rather than an error.
            return t.shopCategory()?.promotionList()
                ?.map { promotion ->
                    StringBuilder("bff/queryPromotionByCategoryId: ").append(promotion)

                    PromotionData(
                        promotion.fragments().promotion()
                    )
                }.orEmpty()
        }
    }

    /**
     * Function to map a [PromotionListReturnCode] into [List]<[PromotionData]>.
     */
    internal object PromotionReturnCodeMapper : Function<PromotionListReturnCode,
        List<PromotionData>> {
        override fun apply(promotionReturnCode: PromotionListReturnCode): List<PromotionData> {
            // A non-API0001 code fails the stream; on success every entry in data maps to one
            // PromotionData, in order.
            if (promotionReturnCode.returnCode != ApiResultCode.API0001.toString()) {
                throw RuntimeException("Fetch promotion failed.")
            }

            return promotionReturnCode.data.map { PromotionData(it) }
        }
    }
}
