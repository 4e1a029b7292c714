/*
 * Base for the search list's view holders; an adapter calls bind with a ListItem of type T and
 * that item's adapter position.
 */
package com.torlanix.searchview.b;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.searchview.c.ListItem;

public abstract class BaseViewHolder<T extends ListItem> extends RecyclerView.ViewHolder {


    public BaseViewHolder(View itemView) {
        super(itemView);
    }


    public abstract void bind(T listItem, int position);

}
