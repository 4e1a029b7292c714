/*
 * Holds the top, bottom, right and left padding for a blog block as nullable integers, and each
 * stays null when its key is missing from the JSON.
 */
package com.torlanix.data.blog

import com.google.gson.annotations.SerializedName

data class SpaceInfoResponse(
    @SerializedName("paddingTop")
    var paddingTop: Int? = null,
    @SerializedName("paddingBottom")
    var paddingBottom: Int? = null,
    @SerializedName("paddingRight")
    var paddingRight: Int? = null,
    @SerializedName("paddingLeft")
    var paddingLeft: Int? = null
)
