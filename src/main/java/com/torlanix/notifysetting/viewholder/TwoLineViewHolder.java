/*
 * Routes taps on title-and-summary rows by view type: SUMMARY goes to the version row,
 * EDITABLE_SUMMARY to rating and SUBEDITABLE to the referee list. The summary text itself comes
 * from SettingRowViewHolder.bind, and any other type does nothing.
 */
package com.torlanix.notifysetting.viewholder;

import android.view.View;

import com.torlanix.notifysetting.NotifyAdapter;
import com.torlanix.notifysettings.items.SettingItem;

/**
 * Title and summary rows: version, rating, referee.
 */
public final class TwoLineViewHolder<T extends SettingItem> extends SettingRowViewHolder<T> {

    public TwoLineViewHolder(View itemView, NotifyAdapter.ItemActionListener listener) {
        super(itemView, listener);
    }

    @Override
    void onRowClick(int viewType) {
        switch (viewType) {
            case SettingItem.SUMMARY:
                listener.onVersionClick();
                break;
            case SettingItem.EDITABLE_SUMMARY:
                listener.onRatingClick();
                break;
            case SettingItem.SUBEDITABLE:
                listener.onRefereeClick();
                break;
        }
    }
}
