/*
 * Holds one sale page for a list row, with an index and a total; SalePageViewHolder binds only the
 * sale page and reads neither count.
 */
package com.torlanix.product.secondscreen.model;

import com.torlanix.data.model.salepage.SalePageShort;
import com.torlanix.product.ProductItem;

public class SalePageItem implements ProductItem {

    public SalePageShort salePage;
    public int index;
    public int total;

    public SalePageItem(SalePageShort salePage, int index, int total) {
        this.salePage = salePage;
        this.index = index;
        this.total = total;
    }
}
