/*
 * Callback that ShareActionProvider calls when its share view is tapped.
 */
package com.torlanix.base.menu.shareview

interface ShareListener {
    fun onShareIconClicked()
}
