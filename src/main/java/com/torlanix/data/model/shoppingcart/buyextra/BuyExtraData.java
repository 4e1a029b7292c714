/*
 * Gson reads a title, an AmountThreshold and the list of offered sale pages through their keys;
 * the getters return them unchanged.
 */
package com.torlanix.data.model.shoppingcart.buyextra;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * A buy-extra strip: its title, the order total it needs, and its sale pages.
 */
public class BuyExtraData {

    @Expose
    @SerializedName("Title")
    private String title;
    /**
     * A boxed Double, so a missing threshold is null rather than 0, and unboxing it without a
     * check throws.
     */
    @Expose
    @SerializedName("AmountThreshold")
    private Double amountThreshold;
    @Expose
    @SerializedName("SalePageList")
    private List<SalePage> salePageList;

    public String getTitle() {
        return title;
    }

    public Double getAmountThreshold() {
        return amountThreshold;
    }

    public List<SalePage> getSalePageList() {
        return salePageList;
    }

}
