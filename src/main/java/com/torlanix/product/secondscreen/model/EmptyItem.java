package com.torlanix.product.secondscreen.model;

import com.torlanix.product.ProductItem;

/**
 * EmptyItem is purposed for an empty product item.
 */
public class EmptyItem implements ProductItem {
}
