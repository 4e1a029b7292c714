/*
 * Has the same shape as BannerAttributesResponse, but Gson fills staticBanner from the
 * staticBannerB key, and each property is null when its key is absent.
 */
package com.torlanix.data.banner

import com.google.gson.annotations.SerializedName
import com.torlanix.data.cms.response.common.TitleResponse

data class BannerBAttributesResponse(
    @SerializedName("isFirstView")
    private val isFirstView: Boolean? = null,
    @SerializedName("title")
    val title: TitleResponse? = null,
    @SerializedName("staticBannerB")
    val staticBanner: StaticBannerResponse? = null
)
