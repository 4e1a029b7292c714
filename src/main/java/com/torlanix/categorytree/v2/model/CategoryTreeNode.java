package com.torlanix.categorytree.v2.model;

/**
 * A category tree item that can be selected.
 */
public interface CategoryTreeNode extends CategoryTreeItem {
}
