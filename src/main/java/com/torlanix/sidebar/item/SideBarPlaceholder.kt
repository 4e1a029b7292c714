/*
 * Fills a sidebar list slot with an item whose title, navigate name, bundle, badge, icon and
 * children are all empty; its only state is the expanded and selected flags from ToggleState.
 */
package com.torlanix.sidebar.item

import android.os.Bundle

// just a place holder
class SideBarPlaceholder(
    override var expanded: Boolean = false,
    override var selected: Boolean = false
) : SideBarItem, ToggleState {

    override fun getSideBarTitle(): String? = null
    override fun getNavigateName(): String? = null
    override fun getBadge(): String? = null
    override fun setBadge(value: String?) {}
    override fun getBundle(): Bundle? = null
    override fun getDrawable(): Int = 0
    override fun getNextList(): MutableList<SideBarItem>? = null
    override fun getExpend(): Boolean = false
    override fun setExpend(isExpend: Boolean) {}
    override fun getGa(): GaTrackingData? = null
}
