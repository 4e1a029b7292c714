package com.torlanix.categorytree.v2.model;

/**
 * An item a category tree lists.
 */
public interface CategoryTreeItem extends CategoryNode {
}
