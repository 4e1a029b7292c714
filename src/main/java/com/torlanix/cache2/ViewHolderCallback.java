/*
 * Single-method interface, so a lambda or method reference can serve as the callback.
 */
package com.torlanix.cache2;

import com.torlanix.shopapp.theme.item.ThemeItem;

/**
 * Receives the clicks of the shop home's section view holders: the bound item and its adapter
 * position.
 */
public interface ViewHolderCallback {

    void onItemClick(ThemeItem item, int position);
}
