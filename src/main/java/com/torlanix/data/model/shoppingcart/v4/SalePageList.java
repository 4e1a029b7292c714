package com.torlanix.data.model.shoppingcart.v4;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One cart line: the sale page, its chosen SKU, quantity and payment.
 */
public class SalePageList {

    @Expose
    @SerializedName("SalePageId")
    private Integer salePageId;
    @Expose
    @SerializedName("Title")
    private String title;
    @Expose
    @SerializedName("SaleProductSKUId")
    private Integer saleProductSKUId;
    @Expose
    @SerializedName("SKUPropertyDisplay")
    private String sKUPropertyDisplay;
    @Expose
    @SerializedName("Qty")
    private Integer qty;
    @Expose
    @SerializedName("TotalPayment")
    private Double totalPayment;
    @Expose
    @SerializedName("AveragePayment")
    private Double averagePayment;
    @Expose
    @SerializedName("SourceShopCategoryId")
    private Integer sourceShopCategoryId;

    public Integer getSalePageId() {
        return salePageId;
    }

    public String getTitle() {
        return title;
    }

    public Integer getSaleProductSKUId() {
        return saleProductSKUId;
    }

    public String getSKUPropertyDisplay() {
        return sKUPropertyDisplay;
    }

    public Integer getQty() {
        return qty;
    }

    public Double getTotalPayment() {
        return totalPayment;
    }

    public Double getAveragePayment() {
        return averagePayment;
    }

    public Integer getSourceShopCategoryId() {
        return sourceShopCategoryId;
    }
}
