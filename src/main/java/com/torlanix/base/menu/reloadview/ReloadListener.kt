/*
 * Callback that ReloadActionProvider calls when its action view is tapped.
 */
package com.torlanix.base.menu.reloadview

interface ReloadListener {
    fun onReloadClicked()
}
