package com.torlanix.sidebar.item

import android.os.Bundle

// just a place holder
class SideBarPlaceholder(
    override var expanded: Boolean = false,
    override var selected: Boolean = false
) : SideBarItem, ToggleState {

    override val sideBarTitle: String?
        get() = null
    override val navigateName: String?
        get() = null
    override var badge: String?
        get() = null
        set(value) {}
    override val bundle: Bundle?
        get() = null
    /**
     * Zero means no drawable resource.
     */
    override val drawable: Int
        get() = 0
    override val nextList: MutableList<SideBarItem>?
        get() = null
    override var expend: Boolean
        get() = false
        set(value) {}
    override val ga: GaTrackingData?
        get() = null
}
