/*
 * Reads the carouselBanner key into the property staticBanner, so carousel data arrives in the
 * same material-list shape as the static banner variants.
 */
package com.torlanix.data.banner

import com.google.gson.annotations.SerializedName
import com.torlanix.data.cms.response.common.TitleResponse

data class BannerDAttributesResponse(
    @SerializedName("isFirstView")
    private val isFirstView: Boolean? = null,
    @SerializedName("title")
    val title: TitleResponse? = null,
    @SerializedName("carouselBanner")
    val staticBanner: StaticBannerResponse? = null
)
