/*
 * Gson model for a CMS header's attributes, holding a static banner, a regular carousel and an
 * unlimited-height carousel, with every field nullable; the first-view flag and the untyped custom
 * link menu are private.
 */
package com.torlanix.data.cms.response.header

import com.google.gson.annotations.SerializedName
import com.torlanix.data.banner.StaticBannerResponse

data class HeaderAttributesResponse(
        @SerializedName("isFirstView")
        private var isFirstView: Boolean? = null,
        @SerializedName("staticBanner")
        var staticBanner: StaticBannerResponse? = null,
        @SerializedName("unlimitedHeightCarouselItems")
        var unlimitedHeightCarouselItems: UnlimitedHeightCarouselItemResponse? = null,
        @SerializedName("customLinkListMenu")
        private var customLinkListMenu: List<Any>? = null,
        @SerializedName("carouselItems")
        var carouselItems: CarouselItemResponse? = null
)
