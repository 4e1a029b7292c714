package com.torlanix.product;

/**
 * Marker for the rows of the product page lists (first and second screen).
 */
public interface ProductItem {
}
