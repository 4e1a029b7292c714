/*
 * Holds two values that Gson reads through their keys: a flag and a tag string, returned as is.
 */
package com.torlanix.data.model.salepagev2info;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Whether the sale page has a free-shipping tag, and the best one to show.
 */
public class FreeShippingTypeTag {

    @Expose
    @SerializedName("HasFreeShippingTypeTag")
    private boolean hasFreeShippingTypeTag;
    /**
     * Stays null when the key is absent; nothing here ties it to the flag, so it can be null even
     * when the flag is true.
     */
    @Expose
    @SerializedName("BestFreeShippingTypeTag")
    private String bestFreeShippingTypeTag;

    public boolean getHasFreeShippingTypeTag() {
        return hasFreeShippingTypeTag;
    }

    public String getBestFreeShippingTypeTag() {
        return bestFreeShippingTypeTag;
    }
}
