/*
 * Binds a SalePageListItem row by handing it, the shared listener and a fixed code to the embedded
 * SalePageItemView.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.viewholder;

import android.view.View;

import com.torlanix.cart.checkout.CartItemBase;
import com.torlanix.cart.checkout.SalePageListItem;
import com.torlanix.module.shoppingcart.R;
import com.torlanix.module.shoppingcart.ui.SalePageItemView;
import com.torlanix.module.shoppingcart.ui.checksalepage.base.BaseSalePageViewHolder;
import com.torlanix.module.shoppingcart.ui.checksalepage.listener.SalePageClickListener;

public final class SalePageItemViewHolder extends BaseSalePageViewHolder {

    private SalePageClickListener listener;
    private SalePageItemView salePageItemView;

    @Override
    public void bind(CartItemBase data) {
        SalePageListItem item = (SalePageListItem) data;
        super.bind(item);

        // Only this third argument, 10004, differs from SalePageItemTypeBViewHolder (10007) and
        // SalePageItemTypeCViewHolder (10020), which wrap the same view.
        salePageItemView.bindItem(item, listener, 10004);
    }

    public SalePageItemViewHolder(View view, SalePageClickListener listener) {
        super(view);
        this.listener = listener;
        salePageItemView = (SalePageItemView) view.findViewById(R.id.shoppingcart_salepage_item_view);
    }
}
