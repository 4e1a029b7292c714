package com.torlanix.cache2;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Maps view types to grid spans: hotspot and recommend items take 3, theme product containers take
 * 2 and every other type takes 6, which in a six-span grid puts two, three and one item per row.
 * Without an adapter, or with an empty one, every position takes 1.
 */
public final class SectionSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    public RecyclerView.Adapter adapter;

    @Override
    public final int getSpanSize(int position) {
        if (adapter == null) {
            return 1;
        }
        if (adapter.getItemCount() == 0) {
            return 1;
        }

        int type = adapter.getItemViewType(position);
        switch (type) {
            case ItemSpacingDecoration.ItemViewTypes.SP_HOTSPOT:
            case ItemSpacingDecoration.ItemViewTypes.SP_RECOMMEND:
                return 3;
            case ItemSpacingDecoration.ItemViewTypes.SP_THEME_PRODUCT_CONTAINER:
                return 2;
        }
        return 6;
    }
}
