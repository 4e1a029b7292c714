package com.torlanix.cms

/**
 * Calls the CMS view gets as its host moves through its own lifecycle.
 */
interface CmsLifecycle {

    /**
     * Load first page data.
     */
    fun start()

    /**
     * Clean data.
     */
    fun stop()

    /**
     * Release data.
     */
    fun resume()

    /**
     * Scroll to top.
     */
    fun scrollToTop()
}
