/*
 * Gson reply pairing the result code with the page's data, which is null when Data is absent.
 */
package com.torlanix.data.model.category;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of getSalePageList: one page of a shop category's sale pages.
 */
public class SalePageListReturnCode {
    @SerializedName("ReturnCode")
    public String returnCode;
    @SerializedName("Data")
    public SalePageListData data;
}
