/*
 * Wraps the list of non-key properties that SpecViewHolder draws as one row per entry; the
 * constructor keeps the given list by reference.
 */
package com.torlanix.product.secondscreen.model;

import androidx.annotation.NonNull;

import com.torlanix.data.model.salepage.SalePageNotKeyProperty;
import com.torlanix.product.ProductItem;

import java.util.ArrayList;

public class SpecItem implements ProductItem {
    @NonNull
    public ArrayList<SalePageNotKeyProperty> specs;



    public SpecItem(@NonNull ArrayList<SalePageNotKeyProperty> specItemList) {
        specs = specItemList;
    }
}
