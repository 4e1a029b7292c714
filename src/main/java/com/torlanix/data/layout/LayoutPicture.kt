/*
 * Copies a layout fragment's picture path, which holds the full URL, root URL, image path and
 * update time, into nullable public fields when the object is built.
 */
package com.torlanix.data.layout

import com.torlanix.graphql.api.fragment.LayoutTemplateData

class LayoutPicture(
    bffLayoutPicturePath: LayoutTemplateData.PicturePath
) {
    @JvmField val fullUrl: String? = bffLayoutPicturePath.fullUrl()
    @JvmField val imagePath: String? = bffLayoutPicturePath.imagePath()
    @JvmField val lastUpdatedTime: String? = bffLayoutPicturePath.lastUpdatedTime()
    @JvmField val rootUrl: String? = bffLayoutPicturePath.rootUrl()
}
