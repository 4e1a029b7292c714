/*
 * Gson fills the private fields through their keys, and the getters return them as is.
 */
package com.torlanix.data.model.shoppingcart.buyextra;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.math.BigDecimal;

/**
 * A sale page offered as a buy-extra.
 */
public class SalePage {

    /**
     * A boxed Long, so the id is null rather than 0 when missing; it is also wider than the int
     * ids of the other sale page types.
     */
    @Expose
    @SerializedName("Id")
    private Long id;
    @Expose
    @SerializedName("Title")
    private String title;
    @Expose
    @SerializedName("Code")
    private String code;
    /**
     * Kept raw; SalePageKindDef.from turns it into the enum.
     */
    @Expose
    @SerializedName("SalePageKindDef")
    private String salePageKindDef;
    /**
     * BigDecimal prices keep decimal amounts exact.
     */
    @Expose
    @SerializedName("Price")
    private BigDecimal price;
    @Expose
    @SerializedName("SuggestPrice")
    private BigDecimal suggestPrice;
    @Expose
    @SerializedName("PicUrl")
    private String picUrl;

    public Long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCode() {
        return code;
    }

    public String getSalePageKindDef() {
        return salePageKindDef;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public BigDecimal getSuggestPrice() {
        return suggestPrice;
    }

    public String getPicUrl() {
        return picUrl;
    }

}
