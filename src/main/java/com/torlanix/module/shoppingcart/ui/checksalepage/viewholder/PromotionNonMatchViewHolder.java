/*
 * Shows a row whose title is always the fixed promotion-non-match string, taking no text from the
 * item.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.viewholder;

import android.view.View;
import android.widget.TextView;

import com.torlanix.cart.checkout.CartItemBase;
import com.torlanix.module.shoppingcart.R;
import com.torlanix.module.shoppingcart.ui.checksalepage.base.BaseSalePageViewHolder;

public final class PromotionNonMatchViewHolder extends BaseSalePageViewHolder {

    private TextView promotionTypeTitle;

    @Override
    public void bind(CartItemBase data) {
        // Casts to SpacingItem before the base bind, so any other item type throws
        // ClassCastException.
        super.bind((SpacingItem) data);

        promotionTypeTitle.setText(itemView.getContext().getString(R.string.shoppingcart_promotion_non_match));
    }

    public PromotionNonMatchViewHolder(View itemView) {
        super(itemView);
        promotionTypeTitle = (TextView) itemView.findViewById(R.id.promotion_type_title);
    }
}
