/*
 * A row of view type 0 that carries nothing but the height the blank row must take, as its caller
 * passes it.
 */
package com.torlanix.module.promotion.ui.v2.item;

/**
 * The empty row at the top of the promotion detail list that keeps the content below the toolbar.
 */
public class HeaderItem implements PromotionListItem {
    public final int height;

    public HeaderItem(int height) {
        this.height = height;
    }

    @Override
    public int getViewType() {
        return 0;
    }
}
