/*
 * The fields carry no @Expose, so a Gson that requires that annotation skips them; data is a
 * public field.
 */
package com.torlanix.data.model.trace;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the member's traced (favourite) sale pages.
 */
public class TraceSalePageList {
    @SerializedName("ReturnCode")
    private String returnCode;
    @SerializedName("Data")
    public List<TraceSalePage> data;

    public String getReturnCode() {
        return returnCode;
    }
}
