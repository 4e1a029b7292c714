/*
 * Gson model of one sale page item in a composed CMS list: ID, title, prices, pictures, stock and
 * status. Keys follow the JSON's capitalized names such as Id, Title and Price. Every field is a
 * boxed or reference type, so a missing key leaves null. Getters and setters hand over the stored
 * references without copying.
 */
package com.torlanix.data.model.cms.compose;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.List;

public class SalePageList {

    @SerializedName("Id")
    @Expose
    private Integer id;
    @SerializedName("Title")
    @Expose
    private String title;
    /**
     * BigDecimal holds the JSON's decimal value exactly, so prices avoid double rounding.
     */
    @SerializedName("Price")
    @Expose
    private BigDecimal price;
    @SerializedName("PicUrl")
    @Expose
    private String picUrl;
    @SerializedName("DynamicPicUrl")
    @Expose
    private String dynamicPicUrl;
    /**
     * Boxed, so there are three states: true, false, or null when the key is absent.
     */
    @SerializedName("IsDynamicPic")
    @Expose
    private Boolean isDynamicPic;
    /**
     * The explicit null matches the field default; a missing PicList key leaves null, not an empty
     * list.
     */
    @SerializedName("PicList")
    @Expose
    private List<String> picList = null;
    @SerializedName("SuggestPrice")
    @Expose
    private BigDecimal suggestPrice;
    @SerializedName("SellingQty")
    @Expose
    private Integer sellingQty;
    /**
     * Unlike every other field it has no setter, so in this class it is set only through
     * deserialization.
     */
    @SerializedName("IsSoldOut")
    @Expose
    private Boolean isSoldOut;
    @SerializedName("StatusDef")
    @Expose
    private String statusDef;
    @SerializedName("SalePageCode")
    private String salePageCode;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getDynamicPicUrl() {
        return dynamicPicUrl;
    }

    public void setDynamicPicUrl(String dynamicPicUrl) {
        this.dynamicPicUrl = dynamicPicUrl;
    }

    public Boolean getIsDynamicPic() {
        return isDynamicPic;
    }

    public void setIsDynamicPic(Boolean isDynamicPic) {
        this.isDynamicPic = isDynamicPic;
    }

    public List<String> getPicList() {
        return picList;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through getPicList.
     */
    public void setPicList(List<String> picList) {
        this.picList = picList;
    }

    public BigDecimal getSuggestPrice() {
        return suggestPrice;
    }

    public void setSuggestPrice(BigDecimal suggestPrice) {
        this.suggestPrice = suggestPrice;
    }

    public Integer getSellingQty() {
        return sellingQty;
    }

    public void setSellingQty(Integer sellingQty) {
        this.sellingQty = sellingQty;
    }

    public Boolean getIsSoldOut() {
        return isSoldOut;
    }

    public String getStatusDef() {
        return statusDef;
    }

    public void setStatusDef(String statusDef) {
        this.statusDef = statusDef;
    }

    public String getSalePageCode() {
        return salePageCode;
    }

    public void setSalePageCode(String salePageCode) {
        this.salePageCode = salePageCode;
    }
}
