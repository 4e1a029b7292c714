/*
 * One autocomplete term as a TYPE_SUGGEST row, built by reloadItems outside history mode; getData
 * returns the term.
 */
package com.torlanix.searchview.c;

/**
 * An autocomplete term for the keyword being typed.
 */
public final class SuggestItem extends ListItem {
    public final String title;

    public SuggestItem(String title) {
        this.title = title;
    }

    @Override
    public int getType() {
        return TYPE_SUGGEST;
    }

    @Override
    public Object getData() {
        return title;
    }
}
