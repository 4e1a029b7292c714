/*
 * Gson model of one delivery period, filled only by parsing the JSON keys named in
 * @SerializedName, since it has no setters or constructor.
 */
package com.torlanix.data.model.shoppingcart.v4;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One delivery period a regular-order line can be delivered by.
 */
public class DeliveryPeriodList {

    @Expose
    @SerializedName("PeriodName")
    private String periodName;
    @Expose
    @SerializedName("PeriodTypeDef")
    private String periodTypeDef;
    /**
     * Boxed, so a missing key leaves null, and unboxing that null to int throws.
     */
    @Expose
    @SerializedName("PeriodValue")
    private Integer periodValue;

    public String getPeriodName() {
        return periodName;
    }

    public String getPeriodTypeDef() {
        return periodTypeDef;
    }

    public Integer getPeriodValue() {
        return periodValue;
    }

}
