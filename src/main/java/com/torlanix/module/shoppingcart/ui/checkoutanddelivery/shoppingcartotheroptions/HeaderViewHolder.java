/*
 * Holds a head or space row whose layout needs no data.
 */
package com.torlanix.module.shoppingcart.ui.checkoutanddelivery.shoppingcartotheroptions;

import android.view.View;

/**
 * A temperature's head or a space between blocks: its layout says all there is.
 */
final class HeaderViewHolder extends OtherOptionViewHolder {

    HeaderViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Ignores the item, whose deliveryType is null for these rows.
     */
    @Override
    public void bind(OtherOptionItem item) {
    }
}
