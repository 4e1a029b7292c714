/*
 * Gson reads a return code and a flat SalePageList list, which is null when absent; with getters
 * only, the object is read-only after parsing.
 */
package com.torlanix.data.model.cms.compose;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the compose-by-sale-page-ids answer.
 */
public class CmsComposeDataBySalePageId {

    @SerializedName("ReturnCode")
    @Expose
    private String returnCode;
    @SerializedName("SalePageList")
    @Expose
    private List<SalePageList> salePageList = null;

    public String getReturnCode() {
        return returnCode;
    }

    public List<SalePageList> getSalePageList() {
        return salePageList;
    }
}
