/*
 * Gson model for a title's text and whether it is switched on.
 */
package com.torlanix.data.cms.response.common

import com.google.gson.annotations.SerializedName

data class TitleResponse(
        @SerializedName("isTurnOn")
        val turnOn: Boolean = false,
        @SerializedName("text")
        val text: String? = null
)
