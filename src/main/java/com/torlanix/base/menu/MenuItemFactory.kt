/*
 * Builds a MenuActionItem for a MenuType. It inflates that type's menu resource into the given
 * menu, looks up its item by a fixed id and wraps it in the matching item class. The activity is
 * used only for its menu inflater, and the menu gains the new entries as a side effect.
 */
package com.torlanix.base.menu

import android.app.Activity
import android.view.Menu
import com.torlanix.base.menu.closeview.CloseMenuItem
import com.torlanix.base.menu.closeview.CloseMenuResources
import com.torlanix.base.menu.reloadview.ReloadMenuIds
import com.torlanix.base.menu.reloadview.ReloadMenuItem
import com.torlanix.base.menu.searchview.PRODUCT_SHARE_MENU_RES_ID
import com.torlanix.base.menu.searchview.ProductShareMenuItem
import com.torlanix.base.menu.searchview.SHARE_MENU_RES_ID
import com.torlanix.base.menu.searchview.ShareMenuItem
import com.torlanix.base.R

class MenuItemFactory {
    companion object {

        fun createMenuItem(activity: Activity, menu: Menu, menuItem: MenuType): MenuActionItem {
            // The when covers every MenuType, so adding an enum value will not compile until a
            // branch is added here. Each call inflates again, so asking twice for one type adds
            // its entries a second time.
            return when (menuItem) {
                MenuType.ProductShare -> {
                    MenuHelper.inflateMenu(activity, menu, PRODUCT_SHARE_MENU_RES_ID)
                    val item = MenuHelper.findMenuItem(menu, R.id.action_navi_product_share)
                    ProductShareMenuItem(item)
                }
                MenuType.Share -> {
                    MenuHelper.inflateMenu(activity, menu, SHARE_MENU_RES_ID)
                    val item = MenuHelper.findMenuItem(menu, R.id.action_navi_share)
                    ShareMenuItem(item)
                }
                MenuType.Reload -> {
                    MenuHelper.inflateMenu(activity, menu, ReloadMenuIds.RELOAD_MENU_RES_ID)
                    val item = MenuHelper.findMenuItem(menu, R.id.action_navi_reload)
                    ReloadMenuItem(item)
                }
                MenuType.Close -> {
                    MenuHelper.inflateMenu(activity, menu, CloseMenuResources.closeMenuResId)
                    val item = MenuHelper.findMenuItem(menu, R.id.action_navi_close)
                    CloseMenuItem(item)
                }
            }
        }
    }
}
