/*
 * Gson target for ActivityA module attributes. Every field defaults to null, so keys absent from
 * the JSON stay null. isFirstView is private and readable only inside this class.
 */
package com.torlanix.data.cms.module.attributes

import com.google.gson.annotations.SerializedName
import com.torlanix.data.cms.response.common.TitleResponse

internal data class ActivityAAttributesResponse(
    @SerializedName("isFirstView") private val isFirstView: Boolean? = null,
    @SerializedName("title") val title: TitleResponse? = null,
    @SerializedName("scheduleInfo") val scheduleInfo: ScheduleInfoResponse? = null,
    @SerializedName("fontStyle") val fontStyle: FontStyleResponse? = null
)
