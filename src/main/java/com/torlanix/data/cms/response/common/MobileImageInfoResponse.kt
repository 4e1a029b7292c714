/*
 * Gson model for an image's width and height, each defaulting to zero.
 */
package com.torlanix.data.cms.response.common

import com.google.gson.annotations.SerializedName

data class MobileImageInfoResponse(
        @SerializedName("width")
        val width: Int = 0,
        @SerializedName("height")
        val height: Int = 0
)
