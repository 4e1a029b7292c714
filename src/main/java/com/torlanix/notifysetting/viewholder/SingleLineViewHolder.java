/*
 * Routes taps on title-only rows to four listener calls by view type. The type decides the action,
 * not the layout, so rows sharing this holder need different types, and a type not in the switch
 * does nothing on tap.
 */
package com.torlanix.notifysetting.viewholder;

import android.view.View;

import com.torlanix.notifysetting.NotifyAdapter;
import com.torlanix.notifysettings.items.SettingItem;

/**
 * Title-only rows: privacy, service announcement, clear cache, open-source licences.
 */
public final class SingleLineViewHolder<T extends SettingItem> extends SettingRowViewHolder<T> {

    public SingleLineViewHolder(View itemView, NotifyAdapter.ItemActionListener listener) {
        super(itemView, listener);
    }

    @Override
    void onRowClick(int viewType) {
        switch (viewType) {
            case SettingItem.PLAIN_TITLE:
                listener.onPrivacyClick();
                break;
            case SettingItem.DETAIL_TITLE:
                listener.onServiceAnnouncementClick();
                break;
            case SettingItem.TITLE:
                listener.onClearCacheClick();
                break;
            case SettingItem.ICON:
                listener.onOpenSourceClick();
                break;
        }
    }
}
