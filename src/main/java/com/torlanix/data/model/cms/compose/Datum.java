/*
 * Gson model of one category's block: its id, the maximum count, the order and its sale pages. A
 * missing CategoryId or MaxCount reads as 0, and a missing list as null.
 */
package com.torlanix.data.model.cms.compose;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of one category's sale pages in a compose-by-category answer.
 */
public class Datum {

    @SerializedName("CategoryId")
    @Expose
    private int categoryId;
    @SerializedName("MaxCount")
    @Expose
    private int maxCount;
    @SerializedName("OrderBy")
    @Expose
    private String orderBy;
    @SerializedName("SalePageList")
    @Expose
    private List<SalePageList> salePageList = null;

    public int getCategoryId() {
        return categoryId;
    }

    /**
     * The Integer is unboxed into the int field, so it must not be null; the same holds for
     * setMaxCount.
     */
    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public void setMaxCount(Integer maxCount) {
        this.maxCount = maxCount;
    }

    public void setOrderBy(String orderBy) {
        this.orderBy = orderBy;
    }

    public List<SalePageList> getSalePageList() {
        return salePageList;
    }

    public void setSalePageList(List<SalePageList> salePageList) {
        this.salePageList = salePageList;
    }
}
