/*
 * Wraps a SalePageShort as one row of the reach-quantity list. getSource hands back that same
 * object for binding, and the fragment's span lookup gives rows of this type one grid column.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.reachqty;

import com.torlanix.data.model.salepage.SalePageShort;
import com.torlanix.module.shoppingcart.ui.checksalepage.reachqty.data.ReachQtyPromotionSource;

/**
 * A sale page of the promotion, shown as a card of the two-column grid.
 */
public final class ReachQtySalePageSource implements ReachQtyPromotionSource {

    private final SalePageShort salePage;

    public ReachQtySalePageSource(SalePageShort salePage) {
        this.salePage = salePage;
    }

    @Override
    public Object getSource() {
        return salePage;
    }
}
