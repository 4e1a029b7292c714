/*
 * Has the same shape as BannerAttributesResponse, but Gson fills staticBanner from the
 * staticBannerC key, and each property is null when its key is absent.
 */
package com.torlanix.data.banner

import com.google.gson.annotations.SerializedName
import com.torlanix.data.cms.response.common.TitleResponse

data class BannerCAttributesResponse(
    @SerializedName("isFirstView")
    private val isFirstView: Boolean? = null,
    @SerializedName("title")
    val title: TitleResponse? = null,
    @SerializedName("staticBannerC")
    val staticBanner: StaticBannerResponse? = null
)
