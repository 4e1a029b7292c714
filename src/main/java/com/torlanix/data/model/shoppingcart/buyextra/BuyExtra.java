/*
 * Gson fills the return code, message and Data object through their keys, and the getters return
 * them as is. Data is null when the reply carries no Data key.
 */
package com.torlanix.data.model.shoppingcart.buyextra;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The answer with the cart's buy-extra (add-on) sale pages.
 */
public class BuyExtra {

    @Expose
    @SerializedName("ReturnCode")
    private String returnCode;
    @Expose
    @SerializedName("Message")
    private String message;
    @Expose
    @SerializedName("Data")
    private BuyExtraData data;

    public String getReturnCode() {
        return returnCode;
    }

    public String getMessage() {
        return message;
    }

    public BuyExtraData getData() {
        return data;
    }

}
