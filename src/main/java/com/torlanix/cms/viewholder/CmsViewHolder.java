/*
 * Base for the CMS list holders: each subclass fills its views from one item of type T.
 */
package com.torlanix.cms.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class CmsViewHolder<T> extends RecyclerView.ViewHolder {

    public CmsViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(T item);

}
