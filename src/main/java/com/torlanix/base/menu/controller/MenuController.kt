/*
 * Sets up reload, share and close entries in one menu and routes all their clicks to a single
 * MenuEventAdapter. The constructor creates the items through MenuItemFactory in that order. It
 * then casts each item's provider to its concrete type and wires the listener, so construction
 * throws if a provider is missing or is of another type.
 */
package com.torlanix.base.menu.controller

import android.app.Activity
import android.view.Menu
import com.torlanix.base.menu.MenuItemFactory
import com.torlanix.base.menu.MenuType
import com.torlanix.base.menu.closeview.CloseActionProvider
import com.torlanix.base.menu.reloadview.ReloadActionProvider
import com.torlanix.base.menu.shareview.ShareActionProvider

class MenuController(activity: Activity, menu: Menu, listener: MenuEventAdapter) {

    private val reloadItem = MenuItemFactory.createMenuItem(activity, menu, MenuType.Reload)
    private val shareItem = MenuItemFactory.createMenuItem(activity, menu, MenuType.Share)
    private val closeItem = MenuItemFactory.createMenuItem(activity, menu, MenuType.Close)
    private val shareProvider = shareItem.actionProvider as ShareActionProvider
    private val reloadProvider = reloadItem.actionProvider as ReloadActionProvider
    private val closeProvider = closeItem.actionProvider as CloseActionProvider

    init {
        shareProvider.shareListener = listener
        reloadProvider.reloadListener = listener
        closeProvider.listener = listener
        // In the initial state reload and close are shown and share is hidden; call
        // setMenuVisibility later to change this.
        setMenuVisibility(true, false, true)
    }

    fun setMenuVisibility(isReloadVisible: Boolean,
                          isShareVisible: Boolean,
                          isCloseVisible: Boolean) {
        reloadItem.menuItem.setVisible(isReloadVisible)
        shareItem.menuItem.setVisible(isShareVisible)
        closeItem.menuItem.setVisible(isCloseVisible)
    }
}
