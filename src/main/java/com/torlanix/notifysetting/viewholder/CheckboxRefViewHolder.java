/*
 * Sends every tap on its row to onSmsPromoteClick, whatever the row's view type, so only the SMS
 * promotion row may use this holder.
 */
package com.torlanix.notifysetting.viewholder;

import android.view.View;

import com.torlanix.notifysetting.NotifyAdapter;
import com.torlanix.notifysettings.items.SettingItem;

/**
 * The SMS promotion check box.
 */
public final class CheckboxRefViewHolder<T extends SettingItem> extends SettingRowViewHolder<T> {

    public CheckboxRefViewHolder(View itemView, NotifyAdapter.ItemActionListener listener) {
        super(itemView, listener);
    }

    @Override
    void onRowClick(int viewType) {
        listener.onSmsPromoteClick();
    }
}
