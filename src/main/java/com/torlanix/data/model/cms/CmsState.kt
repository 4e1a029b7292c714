/*
 * Gson-bound holder of a boolean result and a string-to-string theme colour map, defaulting to
 * false and null.
 */
package com.torlanix.data.model.cms

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CmsState {
    @SerializedName("result")
    @Expose
    val result: Boolean = false

    @SerializedName("themeColorInfo")
    @Expose
    val themeColorInfo: Map<String, String>? = null

}
