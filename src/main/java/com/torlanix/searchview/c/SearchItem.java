/*
 * Carries the typed keyword as a TYPE_SEARCH row, returned by getData; the adapter's default case
 * gives such rows the suggestion layout.
 */
package com.torlanix.searchview.c;

/**
 * A row that searches for the keyword being typed.
 */
public final class SearchItem extends ListItem {
    public final String keyword;

    public SearchItem(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public int getType() {
        return TYPE_SEARCH;
    }

    @Override
    public Object getData() {
        return keyword;
    }
}
