/*
 * Gson model of one shipping group and its delivery types. It has setters, so code can rewrite the
 * profile, total fee, recommend flag and delivery list after parsing. ShoppingCartData keeps one
 * of these as its selected shipping group.
 */
package com.torlanix.data.model.shoppingcart.v4;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * A shipping group (one shipping profile) with its delivery types.
 */
public class DisplayShippingTypeList {

    @Expose
    @SerializedName("ShippingProfileTypeDef")
    private String shippingProfileTypeDef;
    @Expose
    @SerializedName("ShippingAreaId")
    private Long shippingAreaId;
    /**
     * Read from the JSON key DeliveryTypeList, but the accessors use the plural names
     * getDeliveryTypeLists and setDeliveryTypeLists.
     */
    @Expose
    @SerializedName("DeliveryTypeList")
    private List<DeliveryTypeList> deliveryTypeList;
    @Expose
    @SerializedName("IsRecommand")
    private Boolean isRecommand;
    @Expose
    @SerializedName("TotalFee")
    private Double totalFee;

    public String getShippingProfileTypeDef() {
        return shippingProfileTypeDef;
    }

    public void setShippingProfileTypeDef(String shippingProfileTypeDef) {
        this.shippingProfileTypeDef = shippingProfileTypeDef;
    }

    public Double getTotalFee() {
        return totalFee;
    }

    public void setTotalFee(Double totalFee) {
        this.totalFee = totalFee;
    }

    public Long getShippingAreaId() {
        return shippingAreaId;
    }

    public List<DeliveryTypeList> getDeliveryTypeLists() {
        return deliveryTypeList;
    }

    /**
     * Stores the given list itself, so later changes to that list show through this object.
     */
    public void setDeliveryTypeLists(List<DeliveryTypeList> deliveryTypeList) {
        this.deliveryTypeList = deliveryTypeList;
    }

    public Boolean getIsRecommand() {
        return isRecommand;
    }

    public void setIsRecommand(Boolean isRecommand) {
        this.isRecommand = isRecommand;
    }

}
