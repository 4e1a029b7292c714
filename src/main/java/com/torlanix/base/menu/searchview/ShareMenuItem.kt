/*
 * Adapts a share menu item to MenuActionItem, exposing the icon text view inside its action view
 * and the provider MenuHelper returns for it.
 */
package com.torlanix.base.menu.searchview

import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.core.view.ActionProvider
import app.base.resources.core.R
import com.torlanix.base.menu.MenuActionItem
import com.torlanix.base.menu.MenuHelper

val SHARE_MENU_RES_ID = R.menu.share_menu
val SHARE_ICON_RES_ID = R.id.action_view_share_icon

open class ShareMenuItem(override val menuItem: MenuItem) : MenuActionItem {
    /**
     * Yields null rather than throwing when no action view is set.
     */
    override val icon: View?
        get() = menuItem.actionView?.findViewById<TextView>(SHARE_ICON_RES_ID)

    override val actionProvider: ActionProvider?
        get() = MenuHelper.getActionProvider(menuItem)
}
