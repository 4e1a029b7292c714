/*
 * Process-wide singleton that holds the sidebar selection: the chosen parent item, the parent and
 * child indices and the tab index. reset restores these initial values.
 */
package com.torlanix.sidebar.newsidebar

import com.torlanix.data.model.sidebar.SideBarParentChooseItem

object SideBarState {
    var selectedParentItem = SideBarParentChooseItem()
    var parentIndex = -1
    var childIndex = -1
    var tabIndex = 0

    @JvmStatic
    fun reset() {
        selectedParentItem = SideBarParentChooseItem()
        parentIndex = -1
        childIndex = -1
        tabIndex = 0
    }
}
