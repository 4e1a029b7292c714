/*
 * Final, stateless implementation of the empty MenuContract with a no-op constructor.
 */
package com.torlanix.base.menu;

public final class MenuItemImpl implements MenuContract {

    public MenuItemImpl() {

    }
}
