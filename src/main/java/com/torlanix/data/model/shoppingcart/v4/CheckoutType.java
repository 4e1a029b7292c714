/*
 * Gson reads a display message and two lists, pay types and shipping types, each null when the
 * reply omits it. The getters return the stored list itself, so changing that list changes this
 * object.
 */
package com.torlanix.data.model.shoppingcart.v4;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The pay types and shipping groups the cart can check out with.
 */
public class CheckoutType {

    @Expose
    @SerializedName("DisplayMessage")
    private String displayMessage;
    @Expose
    @SerializedName("DisplayPayTypeList")
    private List<DisplayPayTypeList> displayPayTypeList;
    @Expose
    @SerializedName("DisplayShippingTypeList")
    private List<DisplayShippingTypeList> displayShippingTypeList;

    public String getDisplayMessage() {
        return displayMessage;
    }

    public List<DisplayPayTypeList> getDisplayPayTypeList() {
        return displayPayTypeList;
    }

    public List<DisplayShippingTypeList> getDisplayShippingTypeList() {
        return displayShippingTypeList;
    }

}
