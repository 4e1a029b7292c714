/*
 * Raises the SkuView's chosen quantity by one on each click, up to the QtyLayout's maximum. Once
 * that maximum is reached, a click shows a message with the limit instead.
 */
package com.torlanix.product.sku;

import android.view.View;

import com.torlanix.AppResources.StringIds;
import com.torlanix.helper.AppUtils;

final class QtyPlusListener implements View.OnClickListener {
    private final SkuView skuView;

    QtyPlusListener(SkuView skuView) {
        this.skuView = skuView;
    }

    @Override
    public final void onClick(View view) {
        int maxQty = this.skuView.qtyLayout.getMaxQty();
        // Example: at quantity 3 with a maximum of 3 the click only shows the limit message.
        if (this.skuView.qtyLayout.getQty() < maxQty) {
            this.skuView.qtyLayout.setQty(this.skuView.qtyLayout.getQty() + 1);
        } else {
            String strMsgMaxQty = this.skuView.getContext().getString(StringIds.add_cart_supply_equals_max_quantity, new Object[]{Integer.valueOf(maxQty)});
            AppUtils.showShortToast(this.skuView.getContext(), strMsgMaxQty);
        }
    }
}
