/*
 * A row of view type 4 over the promotion's PromotionV2Detail. It stores no times of its own, so
 * the date range or countdown must come from that detail.
 */
package com.torlanix.module.promotion.ui.v2.item;

import com.torlanix.data.model.promotion.v2.PromotionV2Detail;

/**
 * The promotion's period row: its date range, or a countdown near the end.
 */
public class PromotionRuleItem implements PromotionListItem {
    public final PromotionV2Detail promotion;

    public PromotionRuleItem(PromotionV2Detail promotion) {
        this.promotion = promotion;
    }

    @Override
    public int getViewType() {
        return 4;
    }
}
