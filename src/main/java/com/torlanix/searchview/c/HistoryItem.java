/*
 * Wraps one stored keyword as a TYPE_HISTORY row, with getData returning that same keyword.
 */
package com.torlanix.searchview.c;

/**
 * A keyword searched before.
 */
public final class HistoryItem extends ListItem {
    public final String title;

    public HistoryItem(String title) {
        this.title = title;
    }

    @Override
    public int getType() {
        return TYPE_HISTORY;
    }

    @Override
    public Object getData() {
        return title;
    }
}
