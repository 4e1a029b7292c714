/*
 * A row of view type 1 over the same PromotionV2Detail that the title and period rows hold; which
 * part it shows follows from the view type alone.
 */
package com.torlanix.module.promotion.ui.v2.item;

import com.torlanix.data.model.promotion.v2.PromotionV2Detail;

/**
 * The promotion's rules row, with the link to its info screen.
 */
public class PromotionInfoItem implements PromotionListItem {
    public final PromotionV2Detail promotion;

    public PromotionInfoItem(PromotionV2Detail promotion) {
        this.promotion = promotion;
    }

    @Override
    public int getViewType() {
        return 1;
    }
}
