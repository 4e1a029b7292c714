/*
 * A generic base for the cart list holders: T fixes which cart item class a holder's bind accepts,
 * and the adapter calls bind each time RecyclerView binds a position.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.cart.checkout.CartItemBase;

/**
 * Base of every row of the cart list: a view holder bound to one cart item.
 */
public abstract class BaseSalePageViewHolder<T extends CartItemBase> extends RecyclerView.ViewHolder {

    public BaseSalePageViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Binds the row to its item; rows with nothing to show keep this.
     */
    public void bind(T item) {
    }
}
