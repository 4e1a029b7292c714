/*
 * Wraps the product share menu entry: it inflates the entry, installs a fresh
 * ProductPageShareActionProvider on it and exposes the share icon and alpha control through
 * ProductShareView.
 */
package com.torlanix.base.menu.controller

import android.app.Activity
import android.view.Menu
import android.view.View
import androidx.core.view.MenuItemCompat
import com.torlanix.base.menu.MenuActionItem
import com.torlanix.base.menu.MenuItemFactory
import com.torlanix.base.menu.MenuType
import com.torlanix.base.menu.shareview.ProductPageShareActionProvider

/**
 * This is a view wrapper class. This class provides share menu control.
 */
class ProductShareMenu(activity: Activity, menu: Menu, listener: ShareMenuListener) : ProductShareView {

    private val menuItem: MenuActionItem = MenuItemFactory.createMenuItem(
            activity, menu, MenuType.ProductShare
    )

    /**
     * Lazy, so it is first read in init after setActionProvider and caches the new provider rather
     * than whatever inflation attached.
     */
    private val actionProvider by lazy {
        menuItem.actionProvider as ProductPageShareActionProvider
    }

    /**
     * Throws on the first getViews call if the item has no icon view.
     */
    private val shareIcon by lazy {
        menuItem.icon!!
    }

    init {
        MenuItemCompat.setActionProvider(menuItem.menuItem, ProductPageShareActionProvider(activity))
        getShareProvider().shareListener = listener
    }

    override fun getViews(): List<View> {
        return listOf(shareIcon)
    }

    override fun setAlpha(alpha: Float) {
        getShareProvider().setIconAlpha(alpha)
    }

    private fun getShareProvider(): ProductPageShareActionProvider {
        return actionProvider
    }
}
