/*
 * Binds a SearchItem row that draws nothing itself and only reports taps to the
 * SearchItemListener, with the item and position stored at bind. A null listener turns taps off.
 */
package com.torlanix.searchview.b;

import android.view.View;

import com.torlanix.searchview.c.ListItem;
import com.torlanix.searchview.c.SearchItem;
import com.torlanix.searchview.SearchItemListener;

public final class SearchItemViewHolder extends BaseViewHolder implements View.OnClickListener {
    SearchItem item;
    int position;
    SearchItemListener clickListener;

    public SearchItemViewHolder(View itemView, SearchItemListener clickListener) {
        super(itemView);
        this.clickListener = clickListener;
        // The whole row view is the click target.
        itemView.setOnClickListener(this);
    }

    @Override
    public final void bind(ListItem listItem, int position) {
        this.item = (SearchItem) listItem;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        if (clickListener != null) {
            clickListener.onItemClick(item, position);
        }
    }
}
