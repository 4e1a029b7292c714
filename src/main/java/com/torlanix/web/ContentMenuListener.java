/*
 * Lets the hosted fragment react when the activity's reload menu item is clicked.
 */
package com.torlanix.web;

public interface ContentMenuListener {
    void onMenuAction();
}
