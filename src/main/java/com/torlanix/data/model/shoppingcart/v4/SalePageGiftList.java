/*
 * Gson model of one gift: its title and selling quantity, both boxed and null when the JSON omits
 * them.
 */
package com.torlanix.data.model.shoppingcart.v4;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A gift given with a cart line.
 */
public class SalePageGiftList {

    @Expose
    @SerializedName("Title")
    private String title;
    @Expose
    @SerializedName("SellingQty")
    private Integer sellingQty;

    public String getTitle() {
        return title;
    }

    public Integer getSellingQty() {
        return sellingQty;
    }

}
