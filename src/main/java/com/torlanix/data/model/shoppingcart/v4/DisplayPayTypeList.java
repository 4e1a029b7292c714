/*
 * Gson model of one pay type that cannot change after parsing. Its statistics type is a raw string
 * for StatisticsTypeDef.from. Installment details nest in an InstallmentType, which stays null
 * when the JSON has no such object.
 */
package com.torlanix.data.model.shoppingcart.v4;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.torlanix.data.model.gson.TorlanixDate;

/**
 * A pay type the cart can check out with.
 */
public class DisplayPayTypeList {

    @Expose
    @SerializedName("DisplayName")
    private String displayName;
    /**
     * Compare through StatisticsTypeDef.from rather than raw strings; for example "ATM" maps to
     * ATM and "Atm" to Unknown.
     */
    @Expose
    @SerializedName("StatisticsTypeDef")
    private String statisticsTypeDef;
    @Expose
    @SerializedName("InstallmentType")
    private InstallmentType installmentType;
    @Expose
    @SerializedName("PayPromotionDisplayWording")
    private String payPromotionDisplayWording;
    /**
     * Start and end of the window for the promotion wording, held as TorlanixDate; either is null
     * when its key is missing.
     */
    @Expose
    @SerializedName("PayPromotionStartDateTime")
    private TorlanixDate payPromotionStartDateTime;
    @Expose
    @SerializedName("PayPromotionEndDateTime")
    private TorlanixDate payPromotionEndDateTime;

    public String getDisplayName() {
        return displayName;
    }

    public String getStatisticsTypeDef() {
        return statisticsTypeDef;
    }

    public InstallmentType getInstallmentType() {
        return installmentType;
    }

    public String getPayPromotionDisplayWording() {
        return payPromotionDisplayWording;
    }

    public TorlanixDate getPayPromotionStartDateTime() {
        return payPromotionStartDateTime;
    }

    public TorlanixDate getPayPromotionEndDateTime() {
        return payPromotionEndDateTime;
    }

}
