package com.torlanix.data.model.shoppingcart.v4;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Shopping cart (v4 API) as the analytics trackers read it: the cart data with its sale page groups.
 */
public class ShoppingCartV4 {

    @Expose
    @SerializedName("ShoppingCartData")
    private ShoppingCartData shoppingCartData;

    public ShoppingCartData getShoppingCartData() {
        return shoppingCartData;
    }
}
