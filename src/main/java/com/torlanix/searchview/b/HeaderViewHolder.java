/*
 * Shows a section title and picks its background by comparing the title with two localized strings
 * from the app's resources.
 */
package com.torlanix.searchview.b;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.torlanix.AppResources;
import com.torlanix.TorlaNixApp;
import com.torlanix.searchview.c.HeaderItem;
import com.torlanix.searchview.c.ListItem;

public final class HeaderViewHolder extends BaseViewHolder {
    TextView titleView;

    @Override
    public final void bind(ListItem listItem, int position) {
        HeaderItem item = (HeaderItem) listItem;
        titleView.setText(item.title);
        // Titles are matched by exact text against the app context's strings. Any other title
        // leaves the background as the previous bind set it, because holders are reused.
        if (TorlaNixApp.appContext.getResources().getString(AppResources.StringIds.search_history)
                .equals(item.title)) {
            titleView.setBackgroundResource(AppResources.ColorResources.white);
        } else if (TorlaNixApp.appContext.getResources().getString(AppResources.StringIds.search_hot_suggest)
                .equals(item.title)) {
            titleView.setBackgroundColor(Color.parseColor("#f9f9f9"));
        }

    }

    public HeaderViewHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(AppResources.IdResources.search_header_title);
    }
}
