/*
 * Wraps a single non-null string so plain text can sit in a list of product items.
 */
package com.torlanix.product.firstscreen.model;

import androidx.annotation.NonNull;

import com.torlanix.product.ProductItem;

public class ProductTextModel implements ProductItem {

    @NonNull
    public String text;

    public ProductTextModel(@NonNull String text) {
        this.text = text;
    }
}
