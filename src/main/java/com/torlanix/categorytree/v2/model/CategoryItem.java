/*
 * Adds the selected state that the row view holders read when binding.
 */
package com.torlanix.categorytree.v2.model;

/**
 * A row of a category tree: its category, and whether it is the one chosen.
 */
public interface CategoryItem extends CategoryTreeNode {
    boolean isSelected();
}
