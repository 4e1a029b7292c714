/*
 * Declares the mutable expanded and selected flags a sidebar item can carry.
 */
package com.torlanix.sidebar.item

interface ToggleState {
    var expanded: Boolean
    var selected: Boolean
}
