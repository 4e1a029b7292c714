/*
 * Gson model for a product-A CMS block's attributes; isFirstView is private, so it is parsed but
 * hidden, while the title and card edge scale stay public.
 */
package com.torlanix.data.cms.response.attribute

import com.google.gson.annotations.SerializedName
import com.torlanix.data.cms.response.common.TitleResponse
import com.torlanix.data.model.cms.attribute.productA.CardEdgeScale

data class ProductAAttributesResponse(
        @SerializedName("isFirstView")
        private var isFirstView: Boolean? = false,
        @SerializedName("title")
        var title: TitleResponse? = null,
        @SerializedName("cardEdgeScale")
        var cardEdgeScale: CardEdgeScale? = null
)
