/*
 * Base for the other-option row holders; the adapter casts each holder to this type and calls bind
 * with the row's item.
 */
package com.torlanix.module.shoppingcart.ui.checkoutanddelivery.shoppingcartotheroptions;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class OtherOptionViewHolder extends RecyclerView.ViewHolder {

    public OtherOptionViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(OtherOptionItem item);
}
