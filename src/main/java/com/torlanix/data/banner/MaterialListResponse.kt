/*
 * Maps one banner material item from JSON. The link, image info and mobile image URL are public,
 * while the material and item keys stay private.
 */
package com.torlanix.data.banner

import com.google.gson.annotations.SerializedName
import com.torlanix.data.cms.response.common.MobileImageInfoResponse

/**
 * Every parameter has a default, so Kotlin supplies a no-arg constructor, and itemIndex is 0
 * rather than null when its key is missing.
 */
data class MaterialListResponse(
    @SerializedName("itemIndex")
    var itemIndex: Int = 0,
    @SerializedName("linkUrl")
    var linkUrl: String? = null,
    @SerializedName("mobileImageInfo")
    var mobileImageInfo: MobileImageInfoResponse? = null,
    @SerializedName("materialKey")
    private var materialKey: String? = null,
    @SerializedName("imageUrlMobile")
    var imageUrlMobile: String? = null,
    @SerializedName("itemKey")
    private var itemKey: String? = null
)
