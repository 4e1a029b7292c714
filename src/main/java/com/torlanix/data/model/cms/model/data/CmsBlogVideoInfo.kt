/*
 * Holds a video's URL, type and id, each optional and null by default.
 */
package com.torlanix.data.model.cms.model.data

data class CmsBlogVideoInfo(
    val videoUrl: String? = null,
    val videoType: String? = null,
    val videoId: String? = null
)
