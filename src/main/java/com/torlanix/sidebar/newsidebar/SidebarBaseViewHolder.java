/*
 * Subclasses receive only an adapter position in bind and draw their row from it; the item view
 * goes to RecyclerView.ViewHolder unchanged.
 */
package com.torlanix.sidebar.newsidebar;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A side-menu row: binds the item at an adapter position.
 */
public abstract class SidebarBaseViewHolder extends RecyclerView.ViewHolder {

    public SidebarBaseViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(int position);
}
