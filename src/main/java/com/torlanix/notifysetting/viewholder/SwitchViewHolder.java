/*
 * Routes taps on the e-mail switch rows to their listener calls by view type. The checked state of
 * the switch is not read here, since the fragment flips the value itself through
 * NotifySettingsBuilder.
 */
package com.torlanix.notifysetting.viewholder;

import android.view.View;

import com.torlanix.notifysetting.NotifyAdapter;
import com.torlanix.notifysettings.items.SettingItem;

/**
 * The e-mail notification switches: promotion, price drop, order progress.
 */
public final class SwitchViewHolder<T extends SettingItem> extends SettingRowViewHolder<T> {

    public SwitchViewHolder(View itemView, NotifyAdapter.ItemActionListener listener) {
        super(itemView, listener);
    }

    @Override
    void onRowClick(int viewType) {
        // Any view type other than these three is ignored.
        switch (viewType) {
            case SettingItem.TOGGLE_NOTE:
                listener.onEmailPromotionClick();
                break;
            case SettingItem.TOGGLE_DETAIL:
                listener.onEmailPriceDropClick();
                break;
            case SettingItem.TOGGLE_HINT:
                listener.onEmailTradesOrderClick();
                break;
        }
    }
}
