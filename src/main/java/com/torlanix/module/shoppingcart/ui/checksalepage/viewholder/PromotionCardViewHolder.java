/*
 * Binds a ProductPromotionItem row by wrapping the row view in a ShippingAreaDropdown and
 * attaching that wrapper to the item's presenter.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.viewholder;

import android.view.View;

import com.torlanix.cart.checkout.CartItemBase;
import com.torlanix.module.shoppingcart.ui.checksalepage.ProductPromotionItem;
import com.torlanix.module.shoppingcart.ui.checksalepage.base.BaseSalePageViewHolder;
import com.torlanix.module.shoppingcart.ui.checksalepage.b.ShippingAreaDropdown;

/**
 * @see com.torlanix.module.shoppingcart.ui.checksalepage.ProductPromotionItem
 */
public final class PromotionCardViewHolder extends BaseSalePageViewHolder {

    @Override
    public void bind(CartItemBase data) {
        ProductPromotionItem item = (ProductPromotionItem) data;

        // A fresh wrapper is created on every bind, so a recycled row is attached to the presenter
        // of the item it now shows.
        ShippingAreaDropdown view = new ShippingAreaDropdown(item.presenter, itemView);
        item.presenter.attachView(view);
    }

    public PromotionCardViewHolder(View view) {
        super(view);
    }
}
