/*
 * Finds a tab's icon TextView: it looks up the tab container by navigationId, then that
 * container's icon child. It throws if the container is missing or the child is not a TextView.
 */
package com.torlanix.views

import android.view.View
import android.widget.TextView

import com.torlanix.AppResources

fun NyBottomNavigationView.getItemIcon(itemId: BottomNavigationItem): TextView {
    return this.findViewById<View>(itemId.navigationId)!!
            .findViewById<View>(AppResources.IdResources.bottom_navigation_view_item_icon) as TextView
}
