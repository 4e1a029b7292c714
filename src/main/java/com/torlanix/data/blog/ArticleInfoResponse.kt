/*
 * Holds a block of article text and its alignment string, and both may be null.
 */
package com.torlanix.data.blog

import com.google.gson.annotations.SerializedName

data class ArticleInfoResponse(
    @SerializedName("content")
    var content: String? = null,
    @SerializedName("align")
    var align: String? = null
)
