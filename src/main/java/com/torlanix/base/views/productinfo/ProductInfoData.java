/*
 * Supplies the title, prices and id that the title and price layout displays.
 */
package com.torlanix.base.views.productinfo;

public interface ProductInfoData {
    String getProductTitle();
    Double getPrice();
    Double getSuggestPrice();
    int getProductId();
}
