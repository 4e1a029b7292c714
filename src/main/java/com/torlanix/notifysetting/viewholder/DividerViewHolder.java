/*
 * Holds only the inflated divider view: it adds no fields, no binding and no click handling to the
 * base ItemViewHolder.
 */
package com.torlanix.notifysetting.viewholder;

import android.view.View;

import com.torlanix.notifysetting.NotifyAdapterBase;
import com.torlanix.notifysettings.items.SettingItem;

/**
 * A divider line between sections; nothing to bind.
 */
public final class DividerViewHolder extends NotifyAdapterBase.ItemViewHolder<SettingItem> {

    public DividerViewHolder(View itemView) {
        super(itemView);
    }
}
