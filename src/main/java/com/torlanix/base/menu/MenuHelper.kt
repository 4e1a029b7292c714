/*
 * Thin helpers that inflate a menu resource into a menu, find an item by id and fetch its action
 * provider as a chosen type.
 */
package com.torlanix.base.menu

import android.app.Activity
import android.view.Menu
import android.view.MenuItem
import androidx.annotation.IdRes
import androidx.annotation.MenuRes
import androidx.core.view.ActionProvider
import androidx.core.view.MenuItemCompat

object MenuHelper {

    fun inflateMenu(activity: Activity, menu: Menu, @MenuRes menuResId: Int) {
        activity.menuInflater.inflate(menuResId, menu)
    }

    fun findMenuItem(menu: Menu, @IdRes resId: Int): MenuItem =
            menu.findItem(resId)

    /**
     * Reified, so the type check runs at runtime; it yields null when the item has no provider or
     * has one of another type.
     */
    inline fun <reified T : ActionProvider> getActionProvider(item: MenuItem): T? {
        val actionProvider = MenuItemCompat.getActionProvider(item)
        return if (actionProvider is T) {
            actionProvider
        } else {
            null
        }
    }
}
