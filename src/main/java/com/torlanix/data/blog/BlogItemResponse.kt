/*
 * Describes one blog list entry parsed by Gson. It covers the title, intro, link, tag, media type,
 * and the video and image details.
 */
package com.torlanix.data.blog

import com.google.gson.annotations.SerializedName

/**
 * The isEnableArticleIntro and isEnableTag keys land in enableArticleIntro and enableTag. Unlike
 * in MaterialListResponse, itemIndex here is nullable and stays null when it is absent.
 */
data class BlogItemResponse(
    @SerializedName("articleIntro")
    var articleIntro: String? = null,
    @SerializedName("articleTitle")
    var articleTitle: String? = null,
    @SerializedName("isEnableArticleIntro")
    var enableArticleIntro: Boolean? = null,
    @SerializedName("videoInfo")
    var videoInfo: BlogVideoInfoReponse? = null,
    @SerializedName("itemIndex")
    var itemIndex: Int? = null,
    @SerializedName("linkUrl")
    var linkUrl: String? = null,
    @SerializedName("mediaType")
    var mediaType: String? = null,
    @SerializedName("isEnableTag")
    var enableTag: Boolean? = null,
    @SerializedName("tagText")
    var tagText: String? = null,
    @SerializedName("itemKey")
    var itemKey: String? = null,
    @SerializedName("imageInfo")
    var imageInfo: BlogImageInfoResponse? = null
)
