/*
 * Share menu item for product pages that keeps ShareMenuItem's icon lookup and also resolves its
 * provider through MenuHelper.
 */
package com.torlanix.base.menu.searchview

import android.view.MenuItem
import androidx.core.view.ActionProvider
import app.base.resources.core.R
import com.torlanix.base.menu.MenuHelper

val PRODUCT_SHARE_MENU_RES_ID = R.menu.product_share_menu

class ProductShareMenuItem(override val menuItem: MenuItem) : ShareMenuItem(menuItem) {
    override val actionProvider: ActionProvider?
        get() = MenuHelper.getActionProvider(menuItem)
}
