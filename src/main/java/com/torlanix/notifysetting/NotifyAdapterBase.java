/*
 * Base adapter that fixes the holder type to ItemViewHolder, whose bind is the single per-row hook
 * the concrete adapter calls.
 */
package com.torlanix.notifysetting;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.notifysettings.items.SettingItem;

public abstract class NotifyAdapterBase extends RecyclerView.Adapter<NotifyAdapterBase.ItemViewHolder> {

    public abstract static class ItemViewHolder<T extends SettingItem>
            extends RecyclerView.ViewHolder {

        public ItemViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Does nothing by default; subclasses override it to fill their views.
         */
        public void bind(T item) {
        }
    }
}
