package com.torlanix.data.model.shoppingcart.v4;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One group of cart lines (sale pages) of a v4 shopping cart.
 */
public class SalePageGroupList {

    @Expose
    @SerializedName("SalePageList")
    private List<SalePageList> salePageList;

    public List<SalePageList> getSalePageList() {
        return salePageList;
    }
}
