package com.torlanix.base.menu.closeview

/**
 * Listen to close item click event.
 */
interface CloseListener {
    /**
     * Called from CloseActionProvider each time the close action view is clicked.
     */
    fun onCloseClick()
}
