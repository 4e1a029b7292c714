/*
 * Holder for rows with nothing to show; bind accepts any item and position and leaves the view as
 * it is.
 */
package com.torlanix.product.secondscreen.viewholder;

import android.view.View;

import com.torlanix.base.views.recycler.BaseViewHolder;

public class EmptyViewHolder extends BaseViewHolder {

    public EmptyViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public final void bind(Object item, int position) {
        // no content needs to bind here
    }
}
