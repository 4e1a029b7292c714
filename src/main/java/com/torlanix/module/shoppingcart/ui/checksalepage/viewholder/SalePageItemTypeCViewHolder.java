/*
 * Binds a CartItemWithIndex row by handing it, the shared listener and a fixed code to the
 * embedded SalePageItemView.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.viewholder;

import android.view.View;

import com.torlanix.cart.checkout.CartItemBase;
import com.torlanix.cart.checkout.CartItemWithIndex;
import com.torlanix.module.shoppingcart.R;
import com.torlanix.module.shoppingcart.ui.SalePageItemView;
import com.torlanix.module.shoppingcart.ui.checksalepage.base.BaseSalePageViewHolder;
import com.torlanix.module.shoppingcart.ui.checksalepage.listener.SalePageClickListener;

public final class SalePageItemTypeCViewHolder extends BaseSalePageViewHolder {

    private SalePageClickListener listener;
    private SalePageItemView salePageItemView;

    @Override
    public void bind(CartItemBase data) {
        CartItemWithIndex cartItem = (CartItemWithIndex) data;
        super.bind(cartItem);

        // Only this third argument, 10020, differs from SalePageItemViewHolder (10004) and
        // SalePageItemTypeBViewHolder (10007), which wrap the same view.
        salePageItemView.bindItem(cartItem, listener, 10020);
    }

    public SalePageItemTypeCViewHolder(View view, SalePageClickListener listener) {
        super(view);
        this.listener = listener;
        salePageItemView = (SalePageItemView) view.findViewById(R.id.shoppingcart_salepage_item_view);
    }
}
