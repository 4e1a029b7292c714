/*
 * Plain holder of an optional title and caption, both null unless filled.
 */
package com.torlanix.data.model.cms.attribute.customsidebar

class ActivityMenu {
    val title: String? = null
    val caption: String? = null
}
