/*
 * Base RecyclerView holder that each detail row type extends; bind fills the row's views from a
 * typed item and the row position.
 */
package com.torlanix.module.infomodule.ui.detail;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.module.infomodule.ui.detail.item.DetailItem;

public abstract class DetailViewHolder<D extends DetailItem> extends RecyclerView.ViewHolder {

    public DetailViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(D data, int position);
}
