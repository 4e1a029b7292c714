/*
 * Gson model of one reach-quantity promotion that cannot change after parsing. It holds the sale
 * page ids it covers, its totals and a list of CalculatedCondition entries.
 */
package com.torlanix.data.model.shoppingcart.v4;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * A reach-quantity promotion and how far the cart has come in it.
 */
public class ReachQtyPromotionList {

    @Expose
    @SerializedName("PromotionId")
    private Long promotionId;
    /**
     * These ids are Long while SalePageList.getSalePageId is Integer, so matching a line needs a
     * conversion, because Long.equals on an Integer is false.
     */
    @Expose
    @SerializedName("SalePageIdList")
    private List<Long> salePageIdList;
    @Expose
    @SerializedName("TotalQty")
    private Integer totalQty;
    @Expose
    @SerializedName("TotalPayment")
    private Double totalPayment;
    @Expose
    @SerializedName("CalculatedConditions")
    private List<CalculatedCondition> calculatedConditions;

    public Long getPromotionId() {
        return promotionId;
    }

    public List<Long> getSalePageIdList() {
        return salePageIdList;
    }

    public Integer getTotalQty() {
        return totalQty;
    }

    public Double getTotalPayment() {
        return totalPayment;
    }

    public List<CalculatedCondition> getCalculatedConditions() {
        return calculatedConditions;
    }

}
