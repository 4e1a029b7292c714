/*
 * Lets tree code read the category behind any node type.
 */
package com.torlanix.categorytree.v2.model;

import com.torlanix.data.model.category.Category;

/**
 * A node of a category tree: the category it stands for.
 */
public interface CategoryNode {
    Category getCategory();
}
