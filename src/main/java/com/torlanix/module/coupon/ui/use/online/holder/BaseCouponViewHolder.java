/*
 * Base holder for coupon list rows; each subclass fills its own item view from one list entry in
 * bind.
 */
package com.torlanix.module.coupon.ui.use.online.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseCouponViewHolder<T> extends RecyclerView.ViewHolder {
    public BaseCouponViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(T data, int position);
}
