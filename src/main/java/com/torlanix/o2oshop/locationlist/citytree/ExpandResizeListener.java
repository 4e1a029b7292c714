/*
 * Handles a group expansion in the city-area tree by asking the dialog to recompute its window
 * height, passing the opened group's position so its children are counted.
 */
package com.torlanix.o2oshop.locationlist.citytree;

import android.view.View;
import android.view.Window;
import android.widget.ExpandableListView;

/**
 * Resizes the dialog when a group opens so the window height covers the newly shown children.
 */
public final class ExpandResizeListener implements ExpandableListView.OnGroupExpandListener {
    /**
     * These references are only handed back to the dialog's adjustWindowHeight on each expansion.
     */
    final CityAreaDialog dialog;
    final ExpandableListView listView;
    final CityAreaTreeAdapter adapter;
    final View contentView;
    final Window window;

    public ExpandResizeListener(CityAreaDialog dialog, ExpandableListView listView, CityAreaTreeAdapter adapter, View contentView, Window window) {
        this.dialog=dialog;
        this.listView=listView;
        this.adapter=adapter;
        this.contentView=contentView;
        this.window=window;
    }

    @Override
    public void onGroupExpand(int groupPosition) {
        // Unlike the collapse listener's -1, the real position goes through, e.g. opening group 2
        // passes 2.
        dialog.adjustWindowHeight(dialog.context, listView, adapter, contentView, window, groupPosition);
    }
}
