/*
 * Kinds of menu item that MenuItemFactory knows how to build.
 */
package com.torlanix.base.menu

enum class MenuType {
    ProductShare,
    Share,
    Reload,
    Close
}
