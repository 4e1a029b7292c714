/*
 * A row of view type 3 carrying only the picture URL, kept without its scheme exactly as received.
 */
package com.torlanix.module.promotion.ui.v2.item;

/**
 * The promotion's header picture (a scheme-relative URL).
 */
public class PromotionImageItem implements PromotionListItem {
    public final String imageUrl;

    public PromotionImageItem(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    public int getViewType() {
        return 3;
    }
}
