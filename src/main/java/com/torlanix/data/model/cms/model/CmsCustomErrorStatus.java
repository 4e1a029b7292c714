/*
 * Holds only ErrorCode, which is null when the error body lacks that key; Gson ignores the body's
 * other keys.
 */
package com.torlanix.data.model.cms.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the error body the CMS theme API sends with an HTTP error.
 */
public class CmsCustomErrorStatus {

    @SerializedName("ErrorCode")
    @Expose
    private String errorCode;

    public String getErrorCode() {
        return errorCode;
    }
}
