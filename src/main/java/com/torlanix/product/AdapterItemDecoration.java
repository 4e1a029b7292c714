/*
 * Supplies per-item spacing to a RecyclerView by looking up each view's adapter position in the
 * offsets list that MultiTypeRecyclerAdapter fills alongside its items, and copying that entry's
 * left, top and right into the item rect.
 */
package com.torlanix.product;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.base.config.AppConfig;

/**
 * 商品頁的每個 item view 之間都有間距, 且類型不同.
 */
public class AdapterItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        MultiTypeRecyclerAdapter adapter = null;
        if (!(parent.getAdapter() instanceof MultiTypeRecyclerAdapter)) {
            AppConfig.getInstance();
        } else {
            adapter = (MultiTypeRecyclerAdapter) parent.getAdapter();
        }
        // Adapters of any other type get no offsets here, and a position past the end of the
        // offsets list also leaves outRect unchanged.
        if (adapter == null) {
            return;
        }
        // The layout manager's position indexes the offsets list, which is appended in the same
        // order as the adapter's items.
        int i = parent.getLayoutManager().getPosition(view);
        MultiTypeRecyclerAdapter.ItemOffsets itemOffsets = null;
        if (adapter.itemOffsets == null || i >= adapter.itemOffsets.size()) {
            AppConfig.getInstance();
        } else {
            itemOffsets = (MultiTypeRecyclerAdapter.ItemOffsets)adapter.itemOffsets.get(i);
        }

        if (itemOffsets != null) {
            outRect.left = itemOffsets.left;
            outRect.top = itemOffsets.top;
            outRect.right = itemOffsets.right;
            // ItemOffsets has no bottom value, so the space below an item is always zero and
            // vertical gaps come only from the next item's top.
            outRect.bottom = 0;
        }
    }

}
