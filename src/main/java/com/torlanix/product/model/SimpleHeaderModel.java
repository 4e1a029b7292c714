/*
 * One public non-null text field, set at construction, makes up the whole header row model.
 */
package com.torlanix.product.model;

import androidx.annotation.NonNull;

import com.torlanix.product.ProductItem;

/**
 * Row model for one line of text in the product page list; the text is shown as given.
 */
public class SimpleHeaderModel implements ProductItem {

    @NonNull
    public String text;

    public SimpleHeaderModel(@NonNull String text) {
        this.text = text;
    }
}
