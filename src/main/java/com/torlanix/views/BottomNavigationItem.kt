/*
 * Lists the five bottom navigation tabs, each tied to the view id of its item in the layout. The
 * navigation view and getItemIcon find views by that id.
 */
package com.torlanix.views

import com.torlanix.AppResources

enum class BottomNavigationItem(val navigationId: Int) {
    HOME(AppResources.IdResources.navigation_home),
    TRACE(AppResources.IdResources.navigation_trace),
    SHOPPING_CART(AppResources.IdResources.navigation_shoppingcart),
    SEARCH(AppResources.IdResources.navigation_search),
    MEMBER_ZONE(AppResources.IdResources.navigation_memberzone)
}
