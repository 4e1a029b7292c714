/*
 * Carries only a height in pixels, set once at construction, as a product page list row.
 */
package com.torlanix.product.firstscreen.model;

import androidx.annotation.Px;

import com.torlanix.product.ProductItem;

/**
 * Row model of a given height in pixels.
 */
public class ProductBlankModel implements ProductItem {

    @Px
    public int height;

    public ProductBlankModel(@Px int height) {
        this.height = height;
    }
}
