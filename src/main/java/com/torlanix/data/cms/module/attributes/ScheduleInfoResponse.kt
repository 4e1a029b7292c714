/*
 * Gson target holding start and end times as unparsed strings, null when absent.
 */
package com.torlanix.data.cms.module.attributes

import com.google.gson.annotations.SerializedName

internal data class ScheduleInfoResponse(
    @SerializedName("startTime") val startTime: String? = null,
    @SerializedName("endTime") val endTime: String? = null
)
