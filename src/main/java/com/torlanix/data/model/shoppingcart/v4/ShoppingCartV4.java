/*
 * Gson model of the cart reply; getSalePageList flattens the cart's groups into one new list.
 */
package com.torlanix.data.model.shoppingcart.v4;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Shopping cart (v4 API): the return code and message, and the cart data under "Data".
 */
public class ShoppingCartV4 {

    @Expose
    @SerializedName("ReturnCode")
    private String returnCode;
    @Expose
    @SerializedName("Message")
    private String message;
    @Expose
    @SerializedName("Data")
    private ShoppingCartData data;

    public String getReturnCode() {
        return returnCode;
    }

    public String getMessage() {
        return message;
    }

    public ShoppingCartData getShoppingCartData() {
        return data;
    }

    /** The lines of every sale page group, in order. */
    public java.util.List<SalePageList> getSalePageList() {
        // Builds a new list on each call and never returns null. With no data or no groups it is
        // empty, and groups with a null list are skipped, so groups of 2 and 3 lines give 5 lines.
        java.util.List<SalePageList> lines = new java.util.ArrayList<>();
        if (data != null && data.getSalePageGroupList() != null) {
            for (SalePageGroupList group : data.getSalePageGroupList()) {
                if (group.getSalePageList() != null) {
                    // Adds the line objects themselves, so changes made to items of the returned
                    // list show in the parsed cart.
                    lines.addAll(group.getSalePageList());
                }
            }
        }
        return lines;
    }

}
