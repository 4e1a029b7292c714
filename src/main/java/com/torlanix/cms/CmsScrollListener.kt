/*
 * Receives the CMS view's scroll direction: 1 for down, 2 for up.
 */
package com.torlanix.cms

interface CmsScrollListener {

    fun onScroll(direction: Int)

    companion object
}
