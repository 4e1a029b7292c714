/*
 * Handles a group collapse in the city-area tree by asking the dialog to recompute its window
 * height from the list, adapter, content view and window it was built with.
 */
package com.torlanix.o2oshop.locationlist.citytree;

import android.view.View;
import android.view.Window;
import android.widget.ExpandableListView;

/**
 * Resizes the dialog when a group closes; -1 means only group rows are counted, since at most one
 * group is open at a time.
 */
public final class CollapseResizeListener implements ExpandableListView.OnGroupCollapseListener {
    /**
     * These five references are only handed back to the dialog's adjustWindowHeight on each
     * collapse.
     */
    final CityAreaDialog dialog;
    final ExpandableListView listView;
    final CityAreaTreeAdapter adapter;
    final View contentView;
    final Window window;

    public CollapseResizeListener(CityAreaDialog dialog, ExpandableListView listView, CityAreaTreeAdapter adapter, View contentView, Window window) {
        this.dialog=dialog;
        this.listView=listView;
        this.adapter=adapter;
        this.contentView=contentView;
        this.window=window;
    }

    @Override
    public void onGroupCollapse(int groupPosition) {
        // groupPosition is not used: every collapse passes -1, whichever group closed.
        dialog.adjustWindowHeight(dialog.context, listView, adapter, contentView, window, -1);
    }
}
