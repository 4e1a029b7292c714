/*
 * A TYPE_MORE row whose mutable expanded flag the adapter reads on click to set the next history
 * state; getData returns the flag as a Boolean.
 */
package com.torlanix.searchview.c;

/**
 * The row under the history that shows all of it (expanded) or only the latest entries.
 */
public final class MoreItem extends ListItem {
    public boolean expanded;

    public MoreItem(boolean expanded) {
        this.expanded = expanded;
    }

    @Override
    public int getType() {
        return TYPE_MORE;
    }

    @Override
    public Object getData() {
        return expanded;
    }
}
