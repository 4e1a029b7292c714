/*
 * Shows a section header by putting the item's title into the setting_item_title text view; it
 * holds no listener, so headers never react to taps.
 */
package com.torlanix.notifysetting.viewholder;

import android.view.View;
import android.widget.TextView;

import com.torlanix.AppResources;
import com.torlanix.notifysetting.NotifyAdapterBase;
import com.torlanix.notifysettings.items.SettingItem;

/**
 * A section title (push, e-mail, SMS, other).
 */
public final class SectionViewHolder<T extends SettingItem> extends NotifyAdapterBase.ItemViewHolder<T> {

    private final TextView title;

    public SectionViewHolder(View itemView) {
        super(itemView);
        // The lookup is done once per holder, not on each bind, and the layout must contain this
        // id, or bind fails on null.
        title = (TextView) itemView.findViewById(AppResources.IdResources.setting_item_title);
    }

    @Override
    public void bind(T item) {
        title.setText(item.getTitle());
    }
}
