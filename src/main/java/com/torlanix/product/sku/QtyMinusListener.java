/*
 * Lowers the SkuView's chosen quantity by one on each click, never going below 1.
 */
package com.torlanix.product.sku;

import android.view.View;

final class QtyMinusListener implements View.OnClickListener {
    private final SkuView skuView;

    QtyMinusListener(SkuView skuView) {
        this.skuView = skuView;
    }

    @Override
    public final void onClick(View view) {
        // At quantity 1 or less the click does nothing.
        if (this.skuView.qtyLayout.getQty() > 1) {
            this.skuView.qtyLayout.setQty(this.skuView.qtyLayout.getQty() - 1);
        }

    }
}
