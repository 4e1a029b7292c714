/*
 * Decides how many grid spans each CMS item takes: view type 6 takes one span and every other type
 * takes two. CmsView2 uses a two-span grid, so type 6 items sit two per row and the rest fill a
 * row.
 */
package com.torlanix.cms;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class CmsSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    RecyclerView.Adapter adapter;

    public final void setAdapter(RecyclerView.Adapter adapter1) {
        adapter = adapter1;
    }

    @Override
    public final int getSpanSize(int i) {
        // Before setAdapter is called, every position gets one span.
        if (adapter == null) {
            return 1;
        }
        if (adapter.getItemViewType(i) == 6) {
            return 1;
        } else {
            return 2;
        }
    }
}
