/*
 * Binds the promotion heading row by setting its title to a fixed string resource; the item
 * supplies nothing beyond what the base bind uses.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.viewholder;

import android.view.View;
import android.widget.TextView;

import com.torlanix.cart.checkout.CartItemBase;
import com.torlanix.module.shoppingcart.R;
import com.torlanix.module.shoppingcart.ui.checksalepage.base.BaseSalePageViewHolder;

public final class PromotionViewHolder extends BaseSalePageViewHolder {

    private TextView promotionTitle;

    public PromotionViewHolder(View itemView) {
        super(itemView);
        this.promotionTitle = itemView.findViewById(R.id.promotion_type_title);
    }

    @Override
    public void bind(CartItemBase cartItemBase) {
        // The cast fails for any item that is not a PromotionItem.
        PromotionItem item = (PromotionItem) cartItemBase;
        super.bind(item);

        promotionTitle.setText(itemView.getContext().getString(R.string.shoppingcart_promotion_match));
    }

}
