/*
 * Combines the close, reload and share listeners with empty defaults, so a subclass overrides only
 * the clicks it cares about.
 */
package com.torlanix.base.menu.controller

import com.torlanix.base.menu.closeview.CloseListener
import com.torlanix.base.menu.reloadview.ReloadListener
import com.torlanix.base.menu.shareview.ShareListener

abstract class MenuEventAdapter : CloseListener, ReloadListener, ShareListener {

    override fun onReloadClicked() {}

    override fun onCloseClick() {}

    override fun onShareIconClicked() {}
}
