/*
 * Wraps a category as a first-level tree row. The adapter sets expanded and selected directly, and
 * rows are matched by identity because equals is not overridden.
 */
package com.torlanix.categorytree.v2.model;

import com.torlanix.data.model.category.Category;

/**
 * A category as a node of a category tree; a first-level row is expanded while its children show.
 */
public class CategoryItemWrapper implements CategoryItem {
    public Category category;
    public boolean expanded;
    public boolean selected;

    public CategoryItemWrapper(Category category) {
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
