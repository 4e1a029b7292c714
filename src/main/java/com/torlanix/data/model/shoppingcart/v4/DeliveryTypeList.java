/*
 * Gson model of one delivery type inside a shipping group, filled only by parsing since it has no
 * setters or constructor. Each value is boxed, so a key absent from the JSON leaves null, and
 * callers must check before unboxing fee, isReachFreeFee or isSelected.
 */
package com.torlanix.data.model.shoppingcart.v4;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One delivery type of a shipping group, with its fee.
 */
public class DeliveryTypeList {

    @Expose
    @SerializedName("Id")
    private Long id;
    @Expose
    @SerializedName("TypeName")
    private String typeName;
    @Expose
    @SerializedName("Fee")
    private Double fee;
    /**
     * Raw string; FeeTypeDef.from turns it into the enum and maps unmatched or null text to
     * Unknown.
     */
    @Expose
    @SerializedName("FeeTypeDef")
    private String feeTypeDef;
    @Expose
    @SerializedName("IsReachFreeFee")
    private Boolean isReachFreeFee;
    @Expose
    @SerializedName("IsSelected")
    private Boolean isSelected;
    @Expose
    @SerializedName("OverPrice")
    private Double overPrice;
    @Expose
    @SerializedName("ShippingProfileTypeDef")
    private String shippingProfileTypeDef;
    /**
     * Raw string for TemperatureTypeDef.from, which matches case-sensitively, so "normal" gives
     * Unknown.
     */
    @Expose
    @SerializedName("TemperatureTypeDef")
    private String temperatureTypeDef;

    public Long getId() {
        return id;
    }

    public String getTypeName() {
        return typeName;
    }

    public Double getFee() {
        return fee;
    }

    public String getFeeTypeDef() {
        return feeTypeDef;
    }

    public Boolean getIsReachFreeFee() {
        return isReachFreeFee;
    }

    public Boolean getIsSelected() {
        return isSelected;
    }

    public Double getOverPrice() {
        return overPrice;
    }

    public String getShippingProfileTypeDef() {
        return shippingProfileTypeDef;
    }

    public String getTemperatureTypeDef() {
        return temperatureTypeDef;
    }

}
