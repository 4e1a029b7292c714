/*
 * The rows here return fixed numbers from 0 to 8, and CategorySelectorItem shares 6 with its
 * parent CategoryItem.
 */
package com.torlanix.module.promotion.ui.v2.item;

/**
 * A row of the promotion detail list; its view type picks the row's layout.
 */
public interface PromotionListItem {
    int getViewType();
}
