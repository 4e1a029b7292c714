/*
 * Gson model for an unlimited-height carousel, where the material id and key are parsed into
 * private fields and only the material list is public.
 */
package com.torlanix.data.cms.response.header

import com.google.gson.annotations.SerializedName
import com.torlanix.data.banner.MaterialListResponse

data class UnlimitedHeightCarouselItemResponse(
        @SerializedName("materialId")
        private var materialId: String? = null,
        @SerializedName("materialKey")
        private var materialKey: String? = null,
        @SerializedName("materialList")
        var materialList: List<MaterialListResponse>? = null
)
