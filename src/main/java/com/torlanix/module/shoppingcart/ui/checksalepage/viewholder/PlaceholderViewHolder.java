/*
 * Shows a row that needs only its layout: bind leaves the view untouched, so any item type can be
 * bound here.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.viewholder;

import android.view.View;

import com.torlanix.cart.checkout.CartItemBase;
import com.torlanix.module.shoppingcart.ui.checksalepage.base.BaseSalePageViewHolder;

public final class PlaceholderViewHolder extends BaseSalePageViewHolder<CartItemBase> {

    public PlaceholderViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(CartItemBase item) {
        // Do nothing, no data needed.
    }

}
