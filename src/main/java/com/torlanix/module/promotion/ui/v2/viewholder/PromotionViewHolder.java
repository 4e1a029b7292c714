/*
 * Base holder that gives the adapter one bind(item, position) entry point. Subclasses extend the
 * raw type, so their bind takes Object and casts it.
 */
package com.torlanix.module.promotion.ui.v2.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class PromotionViewHolder<T> extends RecyclerView.ViewHolder {

    public PromotionViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(T item, int position);
}
