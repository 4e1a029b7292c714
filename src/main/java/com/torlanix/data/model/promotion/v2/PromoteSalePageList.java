/*
 * Read-only holder of one listed sale page, read through getters only.
 */
package com.torlanix.data.model.promotion.v2;

import java.math.BigDecimal;

/**
 * A sale page of a promotion, as its detail screen lists it: title, picture, prices and whether
 * it is sold out.
 */
public class PromoteSalePageList {
    private int SalePageId;
    private String Title;
    private String SalePageImageUrl;
    /**
     * Prices are BigDecimal, unlike the double prices in the basket and gift models, so any
     * arithmetic on them uses BigDecimal methods; either price can be null when not filled.
     */
    private BigDecimal Price;
    private BigDecimal SuggestPrice;
    private boolean IsSoldOut;

    public int getSalePageId() {
        return SalePageId;
    }

    public String getTitle() {
        return Title;
    }

    public String getSalePageImageUrl() {
        return SalePageImageUrl;
    }

    public BigDecimal getPrice() {
        return Price;
    }

    public BigDecimal getSuggestPrice() {
        return SuggestPrice;
    }

    public boolean isSoldOut() {
        return IsSoldOut;
    }
}
