package com.torlanix.data.model.shoppingcart.v4;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Cart totals and the sale page groups of a v4 shopping cart.
 */
public class ShoppingCartData {

    @Expose
    @SerializedName("SalePageGroupList")
    private List<SalePageGroupList> salePageGroupList;
    @Expose
    @SerializedName("TotalQty")
    private Integer totalQty;
    @Expose
    @SerializedName("TotalPayment")
    private Double totalPayment;
    @Expose
    @SerializedName("TotalFee")
    private Double totalFee;
    @Expose
    @SerializedName("SelectedECouponSlaveId")
    private Long selectedECouponSlaveId;
    @Expose
    @SerializedName("ECouponCouponDetailList")
    private List<com.torlanix.data.model.ecoupon.ECouponCouponDetail> eCouponCouponDetailList;

    public List<SalePageGroupList> getSalePageGroupList() {
        return salePageGroupList;
    }

    public Integer getTotalQty() {
        return totalQty;
    }

    public Double getTotalPayment() {
        return totalPayment;
    }

    public Double getTotalFee() {
        return totalFee;
    }

    public Long getSelectedECouponSlaveId() {
        return selectedECouponSlaveId;
    }

    public List<com.torlanix.data.model.ecoupon.ECouponCouponDetail> getECouponCouponDetailList() {
        return eCouponCouponDetailList;
    }
}
