package com.torlanix.base.views.productinfo;

/**
 * Price values are boxed and may be null.
 */
public interface ProductInfoData {
    String getTitle2();
    Double getPrice();
    Double getSuggestPrice();
    int getProductId();
}
