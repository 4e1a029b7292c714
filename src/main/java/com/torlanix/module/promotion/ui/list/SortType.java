/*
 * Because the server takes the name, renaming a constant changes the request that is sent.
 */
package com.torlanix.module.promotion.ui.list;

/**
 * The orders the promotion list can be asked in; the server takes the name.
 */
public enum SortType {
    Newest,
    ComingToEnd
}
