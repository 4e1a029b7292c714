/*
 * Maps a ProductA module response, whose data is a product list, into one CmsModuleWrapper holding
 * a CmsProductA. It derives the card height-to-width ratio from a colon-separated ratio string and
 * builds one CmsProduct per product item. The title is included only when products exist.
 */
package com.torlanix.data.model.cms.parser

import com.torlanix.base.utils.CrashReporter
import com.torlanix.data.cms.mapping.CmsModuleData
import com.torlanix.data.cms.mapping.product.ProductAItem
import com.torlanix.data.cms.response.attribute.ProductAAttributesResponse
import com.torlanix.data.response.welcome.CmsModuleEnum
import com.torlanix.data.model.cms.attribute.productA.CardEdgeScale
import com.torlanix.data.model.cms.model.CmsModuleWrapper
import com.torlanix.data.model.cms.model.data.CmsProduct
import com.torlanix.data.model.cms.model.data.CmsProductA
import com.torlanix.data.model.cms.model.data.CmsProductACardEdge
import com.torlanix.data.model.cms.model.data.CmsTitle

class CmsProductAParser :
    ICmsDataParser<ProductAAttributesResponse, List<ProductAItem>?, CmsProductA> {

    override fun parse(
        response: CmsModuleData<out ProductAAttributesResponse, out List<ProductAItem>?>
    ): List<CmsModuleWrapper<CmsProductA>> {
        // show title setting only when product data is not empty.
        val cmsTitle = if (response.data.isNullOrEmpty()) {
            CmsTitle.Builder().build()
        } else {
            response.attributes.title?.let {
                CmsTitle.Builder().title(it.text).isTurnOn(it.turnOn).build()
            } ?: CmsTitle.Builder().build()
        }
        val cmsProductACardEdge = CmsProductACardEdge(
            heightWidthRatio = convertToHeightWidthRatio(response.attributes.cardEdgeScale)
        )

        // Each product uses its first-view image when isFirstView is true and its normal image
        // otherwise, including when isFirstView is null. isApiDataBack is always set true for
        // these items.
        val productList = response.data?.map { productItem ->
            CmsProduct.Builder()
                .salePageId(productItem.salePageId)
                .imgUrl(
                    if (productItem.isFirstView == true)
                        productItem.firstViewImgUrl
                    else
                        productItem.normalImgUrl
                )
                .price(productItem.price)
                .suggestPrice(productItem.suggestPrice)
                .title(productItem.title)
                .sellingQty(productItem.sellingQty)
                .isSoldOut(productItem.isSoldOut)
                .pictureList(productItem.pictureList)
                .isApiDataBack(true)
                .statusDef(productItem.statusDef)
                .salepageCode(productItem.salepageCode)
                .moduleKey(response.key)
                .build()
        } ?: emptyList()

        // The first CmsProductA argument is always null here, and a null module key becomes an
        // empty string.
        return listOf(
            CmsModuleWrapper(
                data = CmsProductA(
                    null,
                    cmsProductACardEdge,
                    cmsTitle,
                    productList,
                    response.key ?: ""
                ),
                cmsModuleEnum = CmsModuleEnum.ProductA
            )
        )
    }

    /**
     * Reads the ratio as first:second and returns second divided by first, so "3:4" gives 4 / 3 ≈
     * 1.33. A null scale or ratio gives 1.0.
     */
    private fun convertToHeightWidthRatio(cardEdgeScale: CardEdgeScale?): Double {
        // product-a 模組預設長寬比 1:1
        return cardEdgeScale?.ratio?.let { ratio ->
            try {
                val heightWidthList =
                    ratio.split(":").map { it.toDouble() }

                // Any zero part returns 1.0 before dividing, so "0:4" yields 1.0 rather than
                // Infinity.
                if (heightWidthList.any { it == 0.0 }) {
                    return 1.0
                } else {
                    // Only exactly two parts are divided; "4" or "1:2:3" give 1.0.
                    return if (heightWidthList.size == 2)
                        heightWidthList[1] / heightWidthList[0]
                    else
                        1.0 // Default value
                }
            } catch (e: Exception) {
                CrashReporter.logHeightWidthRatioFailure(e, ratio)
                1.0
            }
        } ?: 1.0
    }
}
