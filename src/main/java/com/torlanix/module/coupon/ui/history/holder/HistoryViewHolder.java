/*
 * Holds one coupon history row view for a RecyclerView and adds nothing to the base view holder.
 */
package com.torlanix.module.coupon.ui.history.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class HistoryViewHolder extends RecyclerView.ViewHolder {
    public HistoryViewHolder(View itemView) {
        super(itemView);
    }
}
