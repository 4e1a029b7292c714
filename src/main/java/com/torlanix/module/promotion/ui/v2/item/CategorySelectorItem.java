/*
 * Subclasses CategoryItem without overriding getViewType, so it reports view type 6 as well and
 * differs from its parent only by its class.
 */
package com.torlanix.module.promotion.ui.v2.item;

/**
 * The category header row of a promotion whose sale pages can be picked by category; a tap opens
 * the category dialog.
 */
public class CategorySelectorItem extends CategoryItem {

    public CategorySelectorItem(com.torlanix.categorytree.v2.model.CategoryItem category) {
        super(category);
    }
}
