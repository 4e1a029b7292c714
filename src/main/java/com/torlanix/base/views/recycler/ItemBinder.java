/*
 * The adapter passes the item captured at bind and the holder's current adapter position.
 */
package com.torlanix.base.views.recycler;

/**
 * Told when the row of an item of a registered type is tapped.
 */
public interface ItemBinder<T> {
    void onItemClick(T item, int position);
}
