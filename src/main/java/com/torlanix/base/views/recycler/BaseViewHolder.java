/*
 * Abstract holder that the adapter builds reflectively through its single-View constructor and
 * fills through bind with each item and its position.
 */
package com.torlanix.base.views.recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of a BaseRecyclerAdapter: made from its inflated layout, bound to one item at a time.
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(T item, int position);
}
