/*
 * Copies another SideBarItem's values once, at construction, and presents them as a leaf item that
 * never has children or expands; the icon and title arguments override the wrapped ones when not
 * null.
 */
package com.torlanix.sidebar.item

import android.os.Bundle

class SideBarItemWrapper(
    item: SideBarItem,
    icon: Int? = null,
    title: String? = null
) : SideBarItem {

    private val sideBarTitleValue: String? = title ?: item.sideBarTitle
    private val drawableValue = icon ?: item.drawable
    private val navigateNameValue: String? = item.navigateName
    private val bundleValue: Bundle? = item.bundle
    /**
     * The only mutable field; setBadge changes this copy, not the wrapped item.
     */
    private var badgeValue: String? = item.badge
    private val gaValue: GaTrackingData? = item.ga

    override fun getSideBarTitle(): String? = sideBarTitleValue
    override fun getNavigateName(): String? = navigateNameValue
    override fun getBundle(): Bundle? = bundleValue
    override fun getBadge(): String? = badgeValue
    override fun setBadge(value: String?) {
        badgeValue = value
    }
    override fun getGa(): GaTrackingData? = gaValue
    override fun getNextList(): MutableList<SideBarItem>? = null
    override fun getExpend(): Boolean = false
    override fun setExpend(isExpend: Boolean) {}
    /**
     * A null drawable reads as 0.
     */
    override fun getDrawable(): Int = drawableValue ?: 0
}
