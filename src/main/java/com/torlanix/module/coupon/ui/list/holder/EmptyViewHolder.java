/*
 * Plain RecyclerView holder that wraps the given item view and adds no fields or binding of its
 * own.
 */
package com.torlanix.module.coupon.ui.list.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class EmptyViewHolder extends RecyclerView.ViewHolder {

    public EmptyViewHolder(View view) {
        super(view);
    }

}
