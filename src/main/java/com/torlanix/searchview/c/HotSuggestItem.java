/*
 * Holds the whole hot keyword list as a single TYPE_HOT_SUGGEST row; getData returns the list
 * itself, which the adapter builds from a copy.
 */
package com.torlanix.searchview.c;

import java.util.List;

/**
 * The shop's hot keywords, shown together as tags in one row.
 */
public final class HotSuggestItem extends ListItem {
    public final List<String> keywords;

    public HotSuggestItem(List<String> keywords) {
        this.keywords = keywords;
    }

    @Override
    public int getType() {
        return TYPE_HOT_SUGGEST;
    }

    @Override
    public Object getData() {
        return keywords;
    }
}
