package com.torlanix.categorytree.v2.model;

import com.torlanix.data.model.category.Category;

/**
 * A category as a node of a category tree.
 */
public class CategoryItemWrapper implements CategoryTreeNode {
    public Category category;

    public CategoryItemWrapper(Category category) {
        this.category = category;
    }

    @Override
    public Category getCategory() {
        return category;
    }
}
