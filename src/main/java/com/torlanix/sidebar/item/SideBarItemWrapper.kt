package com.torlanix.sidebar.item

import android.os.Bundle

class SideBarItemWrapper(
    item: SideBarItem,
    icon: Int? = null,
    title: String? = null
) : SideBarItem {

    /**
     * Each value is copied once at construction, so later changes to the wrapped item's title,
     * badge, bundle or tracking data are not seen here.
     */
    override val sideBarTitle: String? = title ?: item.sideBarTitle
    /**
     * An explicit icon wins over the wrapped item's drawable. A null icon falls back to it.
     */
    private val drawableValue = icon ?: item.drawable
    override val navigateName: String? = item.navigateName
    override val bundle: Bundle? = item.bundle
    override var badge: String? = item.badge
    override val ga: GaTrackingData? = item.ga
    /**
     * A wrapper never has children, and expend always reads false, with writes ignored.
     */
    override val nextList: MutableList<SideBarItem>?
        get() = null
    override var expend: Boolean
        get() = false
        set(value) {}
    override val drawable: Int
        get() = drawableValue ?: 0
}
