/*
 * Close menu entry that reads its action provider and icon view from the wrapped menu item on each
 * access.
 */
package com.torlanix.base.menu.closeview

import android.view.MenuItem
import android.view.View
import androidx.core.view.ActionProvider
import com.torlanix.base.menu.MenuActionItem
import com.torlanix.base.menu.MenuHelper

class CloseMenuItem(override val menuItem: MenuItem) : MenuActionItem {

    override val actionProvider: ActionProvider?
        get() = MenuHelper.getActionProvider(menuItem)

    /**
     * Throws if the item has no action view yet.
     */
    override val icon: View
        get() = menuItem.actionView!!.findViewById<View>(CloseMenuResources.closeIconResId)!!
}
