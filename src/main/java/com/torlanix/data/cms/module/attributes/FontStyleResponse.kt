/*
 * Gson target holding text and background colors as raw strings, null when absent.
 */
package com.torlanix.data.cms.module.attributes

import com.google.gson.annotations.SerializedName

internal data class FontStyleResponse(
    @SerializedName("color") val color: String? = null,
    @SerializedName("backgroundColor") val backgroundColor: String? = null
)
