/*
 * Shows the toggle row that expands or collapses the history list, with a label and arrow that
 * follow the bound MoreItem's expanded flag.
 */
package com.torlanix.searchview.b;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.torlanix.AppResources;
import com.torlanix.searchview.c.ListItem;
import com.torlanix.searchview.c.MoreItem;
import com.torlanix.searchview.SearchItemListener;
import com.torlanix.theme.ThemeTintHelper;

public final class MoreViewHolder extends BaseViewHolder implements View.OnClickListener {
    MoreItem item;
    int position;
    TextView titleView;
    SearchItemListener clickListener;

    public MoreViewHolder(View itemView, SearchItemListener clickListener) {
        super(itemView);
        titleView = itemView.findViewById(AppResources.IdResources.search_more_title);
        this.clickListener = clickListener;
        itemView.setOnClickListener(this);
    }

    @Override
    public final void bind(ListItem listItem, int position) {
        this.item = (MoreItem) listItem;
        this.position = position;

        updateToggleLabel();
    }

    @Override
    public final void onClick(View v) {
        if (clickListener != null) {
            // The listener sees the item before the flag flips, so it gets the old expanded value.
            // With no listener set, neither the flag nor the label changes on a tap.
            clickListener.onItemClick(item, position);
            item.expanded = !item.expanded;
            updateToggleLabel();
        }
    }

    /**
     * Sets an up arrow and the less-history text when expanded, otherwise a down arrow and the
     * more-history text, with both arrows tinted black. It runs on bind and after each click, so
     * item must already be set.
     */
    private void updateToggleLabel() {
        if (item.expanded) {
            Drawable drawable =
                    ThemeTintHelper.tintDrawableResource(
                            AppResources.DrawableResources.icon_navi_arrowup,
                            Color.BLACK,
                            Color.BLACK);
            titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            titleView.setText(AppResources.StringIds.search_less_history);
        } else {
            Drawable drawable =
                    ThemeTintHelper.tintDrawableResource(
                            AppResources.DrawableResources.icon_navi_arrowdown,
                            Color.BLACK,
                            Color.BLACK);
            titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            titleView.setText(AppResources.StringIds.search_more_history);
        }
    }
}
