/*
 * Gson fills the private fields through their @SerializedName keys, and the class offers only
 * getters, so after parsing it is read-only to callers. A missing TotalSize or ShopCategoryId
 * reads as 0, and a missing string or list as null.
 */
package com.torlanix.data.model.category;

import com.google.gson.annotations.SerializedName;
import com.torlanix.data.model.salepage.SalePageShort;

import java.util.ArrayList;

/**
 * Legacy (REST) sale-page list of one shop category.
 */
public class SalePageListData {

    @SerializedName("DataSource")
    private String dataSource;
    @SerializedName("ListModeDef")
    private String listModeDef;
    @SerializedName("OrderByDef")
    private String orderByDef;
    @SerializedName("SalePageList")
    private ArrayList<SalePageShort> salePageList;
    @SerializedName("ShopCategoryId")
    private int shopCategoryId;
    @SerializedName("ShopCategoryName")
    private String shopCategoryName;
    @SerializedName("StatusDef")
    private String statusDef;
    @SerializedName("TotalSize")
    private int totalSize;

    public String getDataSource() {
        return dataSource;
    }

    public String getListModeDef() {
        return listModeDef;
    }

    public String getOrderByDef() {
        return orderByDef;
    }

    /**
     * Returns the parsed list itself, not a copy, so changes a caller makes show in this object.
     */
    public ArrayList<SalePageShort> getSalePageList() {
        return salePageList;
    }

    public int getShopCategoryId() {
        return shopCategoryId;
    }

    public String getShopCategoryName() {
        return shopCategoryName;
    }

    public String getStatusDef() {
        return statusDef;
    }

    public int getTotalSize() {
        return totalSize;
    }
}
