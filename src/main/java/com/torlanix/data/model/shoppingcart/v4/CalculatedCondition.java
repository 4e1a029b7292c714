/*
 * Gson reads the tier's id, match flag, total quantity and total payment into boxed fields, each
 * null when its key is missing; the getters return them unchanged.
 */
package com.torlanix.data.model.shoppingcart.v4;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One tier of a reach-quantity promotion.
 */
public class CalculatedCondition {

    @Expose
    @SerializedName("Id")
    private Long id;
    /**
     * A Boolean rather than a boolean, so test it against TRUE or check it for null first, since
     * unboxing null throws.
     */
    @Expose
    @SerializedName("IsMatched")
    private Boolean isMatched;
    @Expose
    @SerializedName("SalePageTotalQty")
    private Integer salePageTotalQty;
    @Expose
    @SerializedName("TotalPayment")
    private Double totalPayment;

    public Long getId() {
        return id;
    }

    public Boolean getIsMatched() {
        return isMatched;
    }

    public Integer getSalePageTotalQty() {
        return salePageTotalQty;
    }

    public Double getTotalPayment() {
        return totalPayment;
    }

}
