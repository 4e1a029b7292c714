/*
 * Holds mutable state for one sidebar item: selection flag, tag, argument bundle and id, starting
 * at id -1.
 */
package com.torlanix.sidebar.newsidebar

import android.os.Bundle

internal class SideBarItemState {
    var selected = false
    var tag = ""
    var arguments: Bundle = Bundle()
    var id = -1
}
