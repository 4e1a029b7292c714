/*
 * Gson fills both fields through @SerializedName, and the setters let the object be built or
 * changed by hand as well. Data stays null when the key is absent, so getData can return null as
 * well as an empty list.
 */
package com.torlanix.data.model.cms.compose;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the compose-by-category answer: a return code and one Datum per category.
 */
public class CmsComposeDataByCategoryId {

    @SerializedName("ReturnCode")
    @Expose
    private String returnCode;
    @SerializedName("Data")
    @Expose
    private List<Datum> data = null;

    public String getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public List<Datum> getData() {
        return data;
    }

    public void setData(List<Datum> data) {
        this.data = data;
    }
}
