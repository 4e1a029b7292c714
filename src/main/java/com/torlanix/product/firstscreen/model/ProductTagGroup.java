/*
 * Pairs an optional list of tag strings with an optional note as one product item; the constructor
 * stores both as given.
 */
package com.torlanix.product.firstscreen.model;

import androidx.annotation.Nullable;

import com.torlanix.product.ProductItem;

import java.util.ArrayList;

public class ProductTagGroup implements ProductItem {

    @Nullable
    public ArrayList<String> tags;

    @Nullable
    public String note;

    public ProductTagGroup(ArrayList<String> tags, @Nullable String note) {
        this.tags = tags;
        this.note = note;
    }
}
