/*
 * Gson model of a chosen delivery period; it is the only cart model here that code can also build
 * through a constructor, not just by parsing.
 */
package com.torlanix.data.model.shoppingcart.v4;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The delivery period chosen for a regular-order SKU.
 */
public class SelectedDeliveryPeriod {

    @Expose
    @SerializedName("SaleProductSKUId")
    private Long saleProductSKUId;
    @Expose
    @SerializedName("PeriodValue")
    private Integer periodValue;
    @Expose
    @SerializedName("PeriodTypeDef")
    private String periodTypeDef;

    public Long getSaleProductSKUId() {
        return saleProductSKUId;
    }

    public Integer getPeriodValue() {
        return periodValue;
    }

    public String getPeriodTypeDef() {
        return periodTypeDef;
    }

    /**
     * Takes primitives and boxes them, so an object built here never has a null SKU id or period
     * value; periodTypeDef is stored as given, null included.
     */
    public SelectedDeliveryPeriod(long saleProductSKUId, int periodValue, String periodTypeDef) {
        this.saleProductSKUId = saleProductSKUId;
        this.periodValue = periodValue;
        this.periodTypeDef = periodTypeDef;
    }

}
