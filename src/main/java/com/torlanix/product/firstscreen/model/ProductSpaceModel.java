/*
 * Holds a single height in pixels, given at construction, as a row of the product page lists.
 */
package com.torlanix.product.firstscreen.model;

import androidx.annotation.Px;

import com.torlanix.product.ProductItem;

/**
 * Row model of a given height in pixels.
 */
public class ProductSpaceModel implements ProductItem {

    @Px
    public int height;

    public ProductSpaceModel(@Px int height) {
        this.height = height;
    }
}
