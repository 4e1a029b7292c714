/*
 * Holds a blog item's video URL, type and id as read-only values, and each is null when its key is
 * absent.
 */
package com.torlanix.data.blog

import com.google.gson.annotations.SerializedName

data class BlogVideoInfoReponse(
    @SerializedName("videoUrl")
    val videoUrl: String? = null,
    @SerializedName("videoType")
    val videoType: String? = null,
    @SerializedName("videoId")
    val videoId: String? = null
)
