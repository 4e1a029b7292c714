/*
 * Reply wrapper whose lower-case fields map to the capitalised JSON keys through SerializedName.
 */
package com.torlanix.data.model.promotion;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of getPromotionList: the promotions of a shop category.
 */
public class PromotionListReturnCode {
    @SerializedName("ReturnCode")
    public String returnCode;
    @SerializedName("Data")
    public List<Promotion> data;
}
