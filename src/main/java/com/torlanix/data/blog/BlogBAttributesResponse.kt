/*
 * Parses a single-article blog block: an optional title, the article text with its alignment, and
 * padding from spaceInfo. All fields are mutable and nullable.
 */
package com.torlanix.data.blog

import com.google.gson.annotations.SerializedName
import com.torlanix.data.cms.response.common.TitleResponse

data class BlogBAttributesResponse(
    @SerializedName("isFirstView")
    private var isFirstView: Boolean? = null,
    @SerializedName("title")
    var title: TitleResponse? = null,
    @SerializedName("articleInfo")
    var articleInfo: ArticleInfoResponse? = null,
    @SerializedName("spaceInfo")
    var spaceInfo: SpaceInfoResponse? = null
)
