/*
 * Shows a suggestion's title and reports a tap on the row to SearchItemListener, with the item and
 * its position from the last bind.
 */
package com.torlanix.searchview.b;

import android.view.View;
import android.widget.TextView;

import com.torlanix.AppResources;
import com.torlanix.searchview.c.ListItem;
import com.torlanix.searchview.c.SuggestItem;
import com.torlanix.searchview.SearchItemListener;

public final class SuggestViewHolder extends BaseViewHolder implements View.OnClickListener {

    SuggestItem item;
    int position;
    TextView titleView;
    SearchItemListener clickListener;

    public SuggestViewHolder(View itemView, SearchItemListener clickListener) {
        super(itemView);
        // The title view is looked up once here and reused for every bind of this holder.
        this.titleView = itemView.findViewById(AppResources.IdResources.search_suggest_title);
        this.clickListener = clickListener;
        itemView.setOnClickListener(this);
    }

    @Override
    public final void bind(ListItem listItem, int position) {
        this.item = (SuggestItem) listItem;
        this.position = position;
        this.titleView.setText(item.title);
    }

    @Override
    public final void onClick(View v) {
        // With no listener, taps are ignored.
        if (clickListener != null) {
            clickListener.onItemClick(item, position);
        }
    }
}
