/*
 * Turns a ProductA module into one wrapper of placeholder products and registers a product request
 * with the loader. Attributes are mapped through Gson into ProductAAttributes. convertToList then
 * checks the fields its type needs and makes one placeholder per expected product. Missing
 * required data yields an empty list; an unknown type yields null.
 */
package com.torlanix.data.model.cms.converter

import androidx.annotation.VisibleForTesting

import com.torlanix.base.utils.CrashReporter
import com.torlanix.cms.CmsPageType
import com.torlanix.cms.ProductGroupLoader
import com.torlanix.data.JsonHelper
import com.torlanix.data.response.welcome.CmsModuleEnum
import com.torlanix.data.response.welcome.Data
import com.torlanix.data.response.welcome.ICmsDataConverter
import com.torlanix.data.response.welcome.ProductApiInfo
import com.torlanix.data.model.cms.attribute.productA.CardEdgeScale
import com.torlanix.data.model.cms.attribute.productA.ProductAAttributes
import com.torlanix.data.model.cms.attribute.productA.ProductAEnum
import com.torlanix.data.model.cms.model.CmsModuleWrapper
import com.torlanix.data.model.cms.model.data.CmsProduct
import com.torlanix.data.model.cms.model.data.CmsProductA
import com.torlanix.data.model.cms.model.data.CmsProductACardEdge
import com.torlanix.data.model.cms.model.data.CmsProductAInfo
import com.torlanix.data.model.cms.model.data.CmsTitle

/**
 * When mProductApiManager is null, no request is registered, but the module is still built.
 */
class ProductAConverter(private val mCmsType: CmsPageType?, private val mProductApiManager: ProductGroupLoader?) : ICmsDataConverter {
    override fun parseData(data: Data, imageRoutePath: String): List<CmsModuleWrapper<*>>? {
        return parseProductA(data)
    }

    private fun parseProductA(data: Data): List<CmsModuleWrapper<*>>? {
        val json = JsonHelper.gson.toJson(data.attributes)
        val attributes = JsonHelper.gson.fromJson(json, ProductAAttributes::class.java)
        return convertToList(data, attributes)
    }

    @VisibleForTesting
    internal fun convertToList(data: Data, attributes: ProductAAttributes): List<CmsModuleWrapper<*>>? {

        val wrapperList = ArrayList<CmsModuleWrapper<*>>()
        val productInfo = attributes.productInfo
        val cardEdge = attributes.cardEdgeScale
        // requireNotNull is inline, so the lambda's return leaves convertToList with the empty
        // list instead of throwing; productInfo is non-null after this line.
        requireNotNull(productInfo) { return wrapperList }

        // convert gson 'cardEdge' string to ratio
        val heightWidthRatio = convertToHeightWidthRatio(cardEdge)

        val cmsProductList = ArrayList<CmsProduct>()
        var maxCount = 0
        // This starts as the given categoryId, is checked non-null in the categoryId branch, and
        // is set to -1 in the salePageId branch.
        var categoryId: Int? = productInfo.categoryId
        val orderBy = productInfo.orderBy
        when (productInfo.type) {
            // maxCount, categoryId and orderBy must all be present, or the empty list is returned;
            // with maxCount 4 there are four placeholders and a wrapper count of 4.
            ProductAEnum.categoryId.name -> {
                maxCount = productInfo.maxCount ?: return wrapperList
                categoryId = categoryId ?: return wrapperList
                orderBy ?: return wrapperList
                for (i in 0 until attributes.productInfo.maxCount) {
                    cmsProductList.add(initCmsProduct(data.moduleKey))
                }
            }
            ProductAEnum.salePageId.name -> {
                val salePageIds = productInfo.salePageIds ?: return wrapperList
                // Nulls are removed in place, and this list is the same object later passed to
                // salePageIds; for example [12, null, 30] becomes [12, 30], giving maxCount 2.
                salePageIds.removeAll(setOf(null))
                if (salePageIds.isEmpty()) {
                    return wrapperList
                }
                categoryId = -1
                maxCount = salePageIds.size
                for (salePageId in salePageIds) {
                    cmsProductList.add(initCmsProduct(data.moduleKey))
                }
            }
            else -> {
                // An unknown type returns null rather than an empty list, so callers must handle
                // both.
                return null
            }
        }
        // In the salePageId branch orderBy is not checked, so it may reach the request as null.
        mProductApiManager?.addInfo(ProductApiInfo.Builder()
                .category(categoryId)
                .maxCount(maxCount)
                .orderBy(orderBy)
                .moduleKey(data.moduleKey)
                .type(productInfo.type)
                .salePageIds(productInfo.salePageIds)
                .build())
        val cmsProductAInfo = CmsProductAInfo.Builder()
                .categoryId(categoryId)
                .maxCount(maxCount)
                .orderBy(orderBy)
                .heightWidthRatio(heightWidthRatio)
                .build()

        // The same ratio feeds both the info and the card edge.
        val cmsProductACardEdge = CmsProductACardEdge(heightWidthRatio)
        var cmsTitle = CmsTitle.Builder().build()
        if (attributes.title != null && attributes.title.isTurnOn) {
            cmsTitle = CmsTitle.Builder()
                    .title(attributes.title.text)
                    .isTurnOn(attributes.title.isTurnOn)
                    .build()
        }

        val cmsProductA = CmsProductA(cmsProductAInfo, cmsProductACardEdge, cmsTitle, cmsProductList, data.moduleKey)
        wrapperList.add(CmsModuleWrapper(cmsProductA, CmsModuleEnum.ProductA, maxCount))
        return wrapperList
    }

    /**
     * Reads "a:b" as b divided by a, so "4:3" gives 0.75. A zero part, a part count other than
     * two, or null all give 1.0. A part that is not a number throws, is logged, and gives 1.0.
     */
    private fun convertToHeightWidthRatio(ratio: CardEdgeScale?): Double {
        val defaultRatio = 1.0
        val ratioString: String? = ratio?.ratio
        return if (ratioString != null) {
            try {
                val splitRatio: List<Double> = ratioString.split(":").map { it.toDouble() }
                return if (splitRatio.any { it == 0.0 }) {
                    defaultRatio
                } else if (splitRatio.size == 2) {
                    splitRatio[1] / splitRatio[0]
                } else {
                    defaultRatio
                }
            } catch (e: Exception) {
                CrashReporter.logHeightWidthRatioFailure(e, ratioString)
                defaultRatio
            }
        } else {
            defaultRatio
        }
    }

    /**
     * Each slot starts with no image or sale page ID and isApiDataBack false.
     */
    private fun initCmsProduct(moduleKey: String): CmsProduct = CmsProduct.Builder().imgUrl(null)
            .salePageId(null)
            .moduleKey(moduleKey)
            .isApiDataBack(false)
            .build()
}
