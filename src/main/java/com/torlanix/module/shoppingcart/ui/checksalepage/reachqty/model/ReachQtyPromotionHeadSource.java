/*
 * Holds one section title string; getSource returns that same string as the row's bound value.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.reachqty.model;

import com.torlanix.module.shoppingcart.ui.checksalepage.reachqty.data.ReachQtyPromotionSource;

/**
 * A section title of the page.
 */
public final class ReachQtyPromotionHeadSource implements ReachQtyPromotionSource {

    /**
     * Fixed at construction; the fragment passes a resource string here.
     */
    private final String title;

    public ReachQtyPromotionHeadSource(String title) {
        this.title = title;
    }

    @Override
    public Object getSource() {
        return title;
    }
}
