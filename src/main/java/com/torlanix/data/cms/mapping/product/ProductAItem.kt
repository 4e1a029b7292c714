package com.torlanix.data.cms.mapping.product

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * One product of a ProductA module, bound by Gson from the module's data list; every field may be
 * absent.
 */
data class ProductAItem(
    @SerializedName("salePageId")
    val salePageId: Int? = null,
    @SerializedName("isFirstView")
    val isFirstView: Boolean? = null,
    @SerializedName("firstViewImgUrl")
    val firstViewImgUrl: String? = null,
    @SerializedName("normalImgUrl")
    val normalImgUrl: String? = null,
    @SerializedName("price")
    val price: BigDecimal? = null,
    @SerializedName("suggestPrice")
    val suggestPrice: BigDecimal? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("sellingQty")
    val sellingQty: Int? = null,
    @SerializedName("isSoldOut")
    val isSoldOut: Boolean? = null,
    @SerializedName("pictureList")
    val pictureList: List<String>? = null,
    @SerializedName("statusDef")
    val statusDef: String? = null,
    @SerializedName("salepageCode")
    val salepageCode: String? = null
)
