/*
 * Resource ids for the close menu and its icon view.
 */
package com.torlanix.base.menu.closeview

import com.torlanix.base.R

internal object CloseMenuResources {
    val closeMenuResId = R.menu.close_menu
    val closeIconResId = R.id.action_view_close_icon
}
