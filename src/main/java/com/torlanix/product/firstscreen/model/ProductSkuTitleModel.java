/*
 * Row model for the SKU row, carrying whether adding to the cart is possible.
 */
package com.torlanix.product.firstscreen.model;

import com.torlanix.product.ProductItem;

/**
 * The SKU row: tapping it opens the SKU picker only when adding to the cart is possible.
 */
public class ProductSkuTitleModel implements ProductItem {

    public boolean isAddToCartEnabled;
    public boolean enabled;

    public ProductSkuTitleModel(boolean isAddToCartEnabled) {
        this.isAddToCartEnabled = isAddToCartEnabled;
        // enabled starts as a copy of isAddToCartEnabled but is its own public field.
        this.enabled = isAddToCartEnabled;
    }
}
