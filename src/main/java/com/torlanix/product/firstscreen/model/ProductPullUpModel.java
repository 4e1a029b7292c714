/*
 * Carries one visibility flag for the pull-up row, fixed at construction but public to change.
 */
package com.torlanix.product.firstscreen.model;

import com.torlanix.product.ProductItem;

/**
 * The "pull up for details" row at the end of the first screen.
 */
public class ProductPullUpModel implements ProductItem {

    public boolean visible;

    public ProductPullUpModel(boolean visible) {
        this.visible = visible;
    }
}
