/*
 * Gson model of one shipping area, an id and a name; ShoppingCartData uses it both for the list of
 * areas and for the selected one.
 */
package com.torlanix.data.model.shoppingcart.v4;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An oversea shipping area.
 */
public class ShippingArea {

    @Expose
    @SerializedName("Id")
    private Long id;
    @Expose
    @SerializedName("Name")
    private String name;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

}
