/*
 * A section title row; the title given is both the field and what getData returns.
 */
package com.torlanix.searchview.c;

public final class HeaderItem extends ListItem {
    public final String title;

    public HeaderItem(String title) {
        this.title = title;
    }

    @Override
    public int getType() {
        return TYPE_HEADER;
    }

    @Override
    public Object getData() {
        return title;
    }
}
