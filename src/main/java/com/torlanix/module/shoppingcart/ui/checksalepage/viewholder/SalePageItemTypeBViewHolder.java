/*
 * Binds a CartItemWithSalePage row by handing it, the shared listener and a fixed code to the
 * embedded SalePageItemView, which does the drawing.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.viewholder;

import android.view.View;

import com.torlanix.cart.checkout.CartItemBase;
import com.torlanix.cart.checkout.CartItemWithSalePage;
import com.torlanix.module.shoppingcart.R;
import com.torlanix.module.shoppingcart.ui.SalePageItemView;
import com.torlanix.module.shoppingcart.ui.checksalepage.base.BaseSalePageViewHolder;
import com.torlanix.module.shoppingcart.ui.checksalepage.listener.SalePageClickListener;

public final class SalePageItemTypeBViewHolder extends BaseSalePageViewHolder {

    private SalePageClickListener listener;
    private SalePageItemView salePageItemView;

    @Override
    public void bind(CartItemBase data) {
        CartItemWithSalePage cartItem = (CartItemWithSalePage) data;
        super.bind(cartItem);

        // Only this third argument, 10007, differs from SalePageItemViewHolder (10004) and
        // SalePageItemTypeCViewHolder (10020), which wrap the same view.
        salePageItemView.bindItem(cartItem, listener, 10007);
    }

    public SalePageItemTypeBViewHolder(View view, SalePageClickListener listener) {
        super(view);
        this.listener = listener;
        salePageItemView = (SalePageItemView) itemView.findViewById(R.id.shoppingcart_salepage_item_view);
    }
}
