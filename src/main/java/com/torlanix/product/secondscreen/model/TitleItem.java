/*
 * Carries the heading text that TitleViewHolder puts into its TextView.
 */
package com.torlanix.product.secondscreen.model;

import com.torlanix.product.ProductItem;

public class TitleItem implements ProductItem {

    public String title;

    public TitleItem(String title) {
        this.title = title;
    }
}
