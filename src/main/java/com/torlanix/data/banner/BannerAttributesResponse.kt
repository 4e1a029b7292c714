/*
 * Describes one banner block's JSON for Gson. It holds an optional title and the static banner
 * read from the staticBannerA key, and every field may be null.
 */
package com.torlanix.data.banner

import com.google.gson.annotations.SerializedName
import com.torlanix.data.cms.response.common.TitleResponse

data class BannerAttributesResponse(
    @SerializedName("isFirstView")
    private val isFirstView: Boolean? = null,
    @SerializedName("title")
    val title: TitleResponse? = null,
    @SerializedName("staticBannerA")
    val staticBanner: StaticBannerResponse? = null
)
