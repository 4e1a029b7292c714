/*
 * Wraps a category-tree node as a promotion detail row of view type 6; the fully qualified field
 * type keeps the tree's CategoryItem apart from this class of the same name.
 */
package com.torlanix.module.promotion.ui.v2.item;

/**
 * The category header row above the sale pages: the category shown and its sale-page count.
 */
public class CategoryItem implements PromotionListItem {
    public final com.torlanix.categorytree.v2.model.CategoryItem categoryNode;

    public CategoryItem(com.torlanix.categorytree.v2.model.CategoryItem categoryNode) {
        this.categoryNode = categoryNode;
    }

    @Override
    public int getViewType() {
        return 6;
    }
}
