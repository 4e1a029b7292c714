/*
 * Maps the tapped row's view type to one of the five push switch callbacks. A row given one of
 * these types must be the matching push setting, or a tap saves a different switch.
 */
package com.torlanix.notifysetting.viewholder;

import android.view.View;

import com.torlanix.notifysetting.NotifyAdapter;
import com.torlanix.notifysettings.items.SettingItem;

/**
 * The push notification check boxes: Q&A reply, promotion, price drop, order progress, e-coupon.
 */
public final class CheckboxViewHolder<T extends SettingItem> extends SettingRowViewHolder<T> {

    public CheckboxViewHolder(View itemView, NotifyAdapter.ItemActionListener listener) {
        super(itemView, listener);
    }

    @Override
    void onRowClick(int viewType) {
        // A view type not listed here makes the tap do nothing.
        switch (viewType) {
            case SettingItem.TOGGLE_SUMMARY:
                listener.onServiceReplyClick();
                break;
            case SettingItem.TOGGLE:
                listener.onPromotionClick();
                break;
            case SettingItem.CHECKABLE_SUMMARY:
                listener.onPriceDropClick();
                break;
            case SettingItem.CHECKABLE_STATUS:
                listener.onTradesOrderClick();
                break;
            case SettingItem.TOGGLE_ICON:
                listener.onEcouponClick();
                break;
        }
    }
}
