/*
 * An immutable message carrying a tapped row's view, its adapter position and a selection flag;
 * all three are fixed at construction and read as public fields.
 */
package com.torlanix.sidebar.events;

import android.view.View;

/**
 * Posted on the default EventBus when a side-menu row is tapped: the row's view, its position and
 * whether the tap selects the row.
 */
public class SideBarViewItemClickEvnet {
    public final View view;
    public final int position;
    public final boolean selected;

    public SideBarViewItemClickEvnet(View view, int position, boolean selected) {
        this.view = view;
        this.position = position;
        this.selected = selected;
    }
}
