/*
 * Marks the closing row of the page. It carries no data, so getSource returns the row object
 * itself.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.reachqty.model;

import com.torlanix.module.shoppingcart.ui.checksalepage.reachqty.data.ReachQtyPromotionSource;

/**
 * The closing row of the page.
 */
public final class ReachQtyBottomSource implements ReachQtyPromotionSource {

    @Override
    public Object getSource() {
        return this;
    }
}
