/*
 * Sizes the grid cells: view type 5 takes one of the two spans, so two such items sit side by
 * side, while every other type, and any position past the list, takes the full row.
 */
package com.torlanix.module.infomodule.ui.detail;

import androidx.recyclerview.widget.GridLayoutManager;

final class SpanSizeProvider extends GridLayoutManager.SpanSizeLookup {
    final InfoDetailFragment fragment;

    SpanSizeProvider(InfoDetailFragment infoDetailFragment) {
        fragment = infoDetailFragment;
    }

    @Override
    public final int getSpanSize(int position) {
        if (fragment.items == null || fragment.items.size() <= position) {
            return 2;
        }

        // Types 1, 5, 5, 5 lay out as one full row, a pair, then a single half-width cell.
        int type = fragment.items.get(position).getItemType();
        if (type == 5) {
            return 1;
        }

        return 2;
    }
}
