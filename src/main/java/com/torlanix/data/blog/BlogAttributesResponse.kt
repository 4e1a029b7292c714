/*
 * Parses a blog block with an optional title and a list of BlogItemResponse entries read from the
 * blogList key. Every field may be null.
 */
package com.torlanix.data.blog

import com.google.gson.annotations.SerializedName
import com.torlanix.data.cms.response.common.TitleResponse

data class BlogAttributesResponse(
    @SerializedName("isFirstView")
    private val isFirstView: Boolean? = null,
    @SerializedName("title")
    val title: TitleResponse? = null,
    @SerializedName("blogList")
    val blogList: List<BlogItemResponse>? = null
)
