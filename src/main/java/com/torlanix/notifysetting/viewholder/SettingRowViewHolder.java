/*
 * Binds one SettingItem into whichever of the icon, summary and check box views its layout has,
 * then wires a tap on the whole row to onRowClick with the item's view type. Subclasses only
 * decide, in onRowClick, which listener method that type calls. Holders are recycled, so bind sets
 * each view every time and replaces the click listener.
 */
package com.torlanix.notifysetting.viewholder;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlanix.AppResources;
import com.torlanix.notifysetting.NotifyAdapter;
import com.torlanix.notifysetting.NotifyAdapterBase;
import com.torlanix.notifysettings.items.SettingItem;

/**
 * A settings row with an icon, a title, an optional summary and an optional check box. A tap is
 * passed to the listener by the row's view type; a row without a listener takes no taps.
 */
abstract class SettingRowViewHolder<T extends SettingItem> extends NotifyAdapterBase.ItemViewHolder<T> {

    /**
     * Package-private so the subclasses' onRowClick can call it. It may be null, and then bind
     * makes the row unclickable.
     */
    final NotifyAdapter.ItemActionListener listener;
    private final ImageView icon;
    private final TextView title;
    private final TextView summary;
    private final CompoundButton checkBox;

    SettingRowViewHolder(View itemView, NotifyAdapter.ItemActionListener listener) {
        super(itemView);
        this.listener = listener;
        // Each lookup gives null when the row's layout lacks that view; bind checks every one of
        // them except the title.
        icon = (ImageView) itemView.findViewById(AppResources.IdResources.setting_item_icon);
        title = (TextView) itemView.findViewById(AppResources.IdResources.setting_item_title);
        summary = (TextView) itemView.findViewById(AppResources.IdResources.setting_item_summary);
        checkBox = (CompoundButton) itemView.findViewById(AppResources.IdResources.setting_item_checkbox);
    }

    @Override
    public void bind(final T item) {
        if (icon != null) {
            // An icon resource of 0 means no icon, so setImageResource is skipped.
            if (item.getIconRes() != 0) {
                icon.setImageResource(item.getIconRes());
            }
        }
        title.setText(item.getTitle());
        if (summary != null) {
            summary.setText(item.getSummary());
            // A null or empty summary hides the view, and any other text shows it: an empty
            // summary gives GONE, "On" gives VISIBLE.
            summary.setVisibility(item.getSummary() == null || item.getSummary().isEmpty() ? View.GONE : View.VISIBLE);
        }
        if (checkBox != null) {
            checkBox.setChecked(item.isChecked());
        }
        if (listener == null) {
            itemView.setOnClickListener(null);
            itemView.setClickable(false);
            return;
        }
        // The item is captured at bind time, so a recycled holder reports the view type of the
        // item it last showed.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRowClick(item.getViewType());
            }
        });
    }

    /**
     * Tells the listener which row was tapped.
     */
    abstract void onRowClick(int viewType);
}
