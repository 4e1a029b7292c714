/*
 * Adapts a reload menu item to MenuActionItem, finding its icon inside the item's action view and
 * its provider through MenuHelper.
 */
package com.torlanix.base.menu.reloadview

import android.view.MenuItem
import android.view.View
import androidx.core.view.ActionProvider
import com.torlanix.base.menu.MenuActionItem
import com.torlanix.base.menu.MenuHelper

class ReloadMenuItem(override val menuItem: MenuItem) : MenuActionItem {

    /**
     * Throws if the item has no action view.
     */
    override val icon: View?
        get() = menuItem.actionView!!.findViewById(ReloadMenuIds.RELOAD_ICON_RES_ID)

    override val actionProvider: ActionProvider?
        get() = MenuHelper.getActionProvider(menuItem)
}
