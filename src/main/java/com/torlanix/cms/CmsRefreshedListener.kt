/*
 * Called by the CMS view each time its loading ends.
 */
package com.torlanix.cms

internal interface CmsRefreshedListener {
    fun onRefreshed()
}
