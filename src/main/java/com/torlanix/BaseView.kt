package com.torlanix

/**
 * Marker for the view side of a contract (SidebarContract.SidebarView).
 */
interface BaseView
