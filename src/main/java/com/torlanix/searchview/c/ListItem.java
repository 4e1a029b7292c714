/*
 * Declares the view type ids. Each row class returns one from getType, and SearchSuggestAdapter
 * maps it to a layout and holder, with TYPE_SEARCH falling to the default holder.
 */
package com.torlanix.searchview.c;

import com.torlanix.searchview.model.SearchItemWrapper;

/**
 * A row of the search suggestion list. The type is also the row's view type in the adapter.
 */
public abstract class ListItem implements SearchItemWrapper<Object> {
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_HISTORY = 1;
    public static final int TYPE_MORE = 2;
    public static final int TYPE_HOT_SUGGEST = 3;
    public static final int TYPE_SUGGEST = 4;
    public static final int TYPE_SEARCH = 5;
}
