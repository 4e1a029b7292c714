/*
 * Shows a history entry's title and reports taps, with the bound item and position, to the
 * SearchItemListener.
 */
package com.torlanix.searchview.b;

import android.view.View;
import android.widget.TextView;

import com.torlanix.AppResources;
import com.torlanix.searchview.c.HistoryItem;
import com.torlanix.searchview.c.ListItem;
import com.torlanix.searchview.SearchItemListener;

public final class HistoryViewHolder extends BaseViewHolder implements View.OnClickListener {

    HistoryItem item;
    int position;
    TextView titleView;

    SearchItemListener clickListener;

    public HistoryViewHolder(View itemView,
            SearchItemListener clickListener) {
        super(itemView);
        titleView = itemView.findViewById(AppResources.IdResources.search_history_title);
        this.clickListener = clickListener;
        // The whole row is the click target. When the listener is null, taps are ignored.
        itemView.setOnClickListener(this);
    }

    @Override
    public final void bind(ListItem listItem, int position) {
        this.item = (HistoryItem) listItem;
        // The position is stored at bind time and passed back on click, so it reflects the last
        // bind, not any later move of the row.
        this.position = position;
        titleView.setText(item.title);
    }

    @Override
    public final void onClick(View v) {
        if (clickListener != null) {
            clickListener.onItemClick(item, position);
        }
    }
}
