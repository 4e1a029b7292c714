package com.torlanix.data.layout

import com.torlanix.graphql.api.fragment.LayoutTemplateData

/**
 * Copies the four path fields once at construction; later reads never go back to the fragment.
 */
class LayoutPicture(
    bffLayoutPicturePath: LayoutTemplateData.PicturePath
) {
    val fullUrl: String? = bffLayoutPicturePath.fullUrl()
    val imagePath: String? = bffLayoutPicturePath.imagePath()
    val lastUpdatedTime: String? = bffLayoutPicturePath.lastUpdatedTime()
    val rootUrl: String? = bffLayoutPicturePath.rootUrl()
}
