/*
 * Wraps a child category as a second-level row. The adapter creates these on expand and drops them
 * on collapse, so their selected flag is marked again each time.
 */
package com.torlanix.categorytree.v2.model;

import com.torlanix.data.model.category.Category;

/**
 * A second-level row of a category tree, under its first-level category.
 */
public class CategoryL2Item implements CategoryItem {
    public final Category category;
    public boolean selected;

    public CategoryL2Item(Category category) {
        this.category = category;
    }

    @Override
    public Category getCategory() {
        return category;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }
}
