/*
 * Gson model of one sale page group, with its lines, temperature type string and group total;
 * ShoppingCartV4.getSalePageList joins the lines of all groups into one list.
 */
package com.torlanix.data.model.shoppingcart.v4;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * One group of cart lines (sale pages) of a v4 shopping cart, shipped at one temperature.
 */
public class SalePageGroupList {

    @Expose
    @SerializedName("SalePageList")
    private List<SalePageList> salePageList;
    /**
     * Raw text for TemperatureTypeDef.from, which turns values it does not match into Unknown.
     */
    @Expose
    @SerializedName("TemperatureTypeDef")
    private String temperatureTypeDef;
    @Expose
    @SerializedName("TotalPayment")
    private Double totalPayment;

    public List<SalePageList> getSalePageList() {
        return salePageList;
    }

    public String getTemperatureTypeDef() {
        return temperatureTypeDef;
    }

    public Double getTotalPayment() {
        return totalPayment;
    }

}
