/*
 * Carries a blog item's image as parsed by Gson: a material key, nested mobile image info and a
 * direct mobile image URL, each possibly null.
 */
package com.torlanix.data.blog

import com.google.gson.annotations.SerializedName
import com.torlanix.data.cms.response.common.MobileImageInfoResponse

data class BlogImageInfoResponse(
    @SerializedName("materialKey")
    var materialKey: String? = null,
    @SerializedName("mobileImageInfo")
    var mobileImageInfo: MobileImageInfoResponse? = null,
    @SerializedName("imageUrlMobile")
    var imageUrlMobile: String? = null
)
