/*
 * Wraps the fetched PromotionDetail as the first row of the reach-quantity list. getSource returns
 * the same object, and showPage adds exactly one such row on each rebuild.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.reachqty.model;

import com.torlanix.data.model.promotion.PromotionDetail;
import com.torlanix.module.shoppingcart.ui.checksalepage.reachqty.data.ReachQtyPromotionSource;

/**
 * The promotion's title, rules and dates, at the top of the page.
 */
public final class ReachQtyPromotionInfoSource implements ReachQtyPromotionSource {

    private final PromotionDetail promotionDetail;

    public ReachQtyPromotionInfoSource(PromotionDetail promotionDetail) {
        this.promotionDetail = promotionDetail;
    }

    @Override
    public Object getSource() {
        return promotionDetail;
    }
}
