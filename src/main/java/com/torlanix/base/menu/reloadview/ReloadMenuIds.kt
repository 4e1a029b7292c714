/*
 * Resource ids for the reload menu and its icon view.
 */
package com.torlanix.base.menu.reloadview

import app.base.resources.core.R

object ReloadMenuIds {
    val RELOAD_MENU_RES_ID = R.menu.reload_menu
    val RELOAD_ICON_RES_ID = R.id.action_view_reload_icon
}
