/*
 * Contract pairing a menu item with its optional action provider and icon view.
 */
package com.torlanix.base.menu

import android.view.MenuItem
import android.view.View
import androidx.core.view.ActionProvider

interface MenuActionItem {

    val actionProvider: ActionProvider?

    val menuItem: MenuItem

    val icon: View?
}
