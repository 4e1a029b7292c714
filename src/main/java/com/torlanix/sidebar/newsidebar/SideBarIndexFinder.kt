/*
 * Scans a fixed sidebar item list from the front, returning the index of the first item matching a
 * type or title, or -1 when none does, as with an empty list.
 */
package com.torlanix.sidebar.newsidebar

import com.torlanix.data.model.sidebar.SideBarActivity
import com.torlanix.sidebar.item.SideBarItem
import com.torlanix.sidebar.item.SideBarPlaceholder

class SideBarIndexFinder(private val sideBarList: List<SideBarItem>) {

    fun indexOfPlaceholder(): Int {
        // forEachIndexed is inline, so this return exits the whole method at the first match.
        sideBarList.forEachIndexed { index, sideBarItem ->
            if (sideBarItem is SideBarPlaceholder) {
                return index
            }
        }

        return -1
    }

    fun indexOfTitle(title: String): Int {
        sideBarList.forEachIndexed { index, it ->
            if (title == it.sideBarTitle) {
                return index
            }
        }

        return -1
    }

    /**
     * Uses the same SideBarPlaceholder check as indexOfPlaceholder, so both return the same index.
     */
    fun indexOfSeparator(): Int {
        sideBarList.forEachIndexed { index, sideBarItem ->
            if (sideBarItem is SideBarPlaceholder) {
                return index
            }
        }

        return -1
    }

    fun indexOfActivity(): Int {
        sideBarList.forEachIndexed { index, sideBarItem ->
            if (sideBarItem is SideBarActivity) {
                return index
            }
        }

        return -1
    }

}
