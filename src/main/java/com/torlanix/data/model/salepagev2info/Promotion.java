/*
 * Gson fills the private fields through their keys. @JsonAdapter sends TypeDef through
 * CodeTypeAdapter into a ThresholdType and DiscountTypeDef through NumericCodeAdapter into a
 * DiscountType. The getters return the stored values. getSalePagePromotionLabel reads a string
 * resource from the running application, so TorlaNixApp.application must be set before it is
 * called.
 */
package com.torlanix.data.model.salepagev2info;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.torlanix.AppResources;
import com.torlanix.TorlaNixApp;
import com.torlanix.data.gson.CodeTypeAdapter;
import com.torlanix.data.gson.NumericCodeAdapter;
import com.torlanix.data.model.gson.TorlanixDate;
import com.torlanix.promotion.DiscountType;
import com.torlanix.promotion.ThresholdType;

/**
 * A promotion a sale page takes part in; the numeric threshold and discount codes are read into
 * their enums by the code adapters.
 */
public class Promotion {

    @Expose
    @SerializedName("PromotionId")
    private int promotionId;
    @Expose
    @SerializedName("Name")
    private String name;
    @Expose
    @SerializedName("StartDateTime")
    private TorlanixDate startDateTime;
    @Expose
    @SerializedName("EndDateTime")
    private TorlanixDate endDateTime;
    @Expose
    @SerializedName("TypeDef")
    @JsonAdapter(CodeTypeAdapter.class)
    private ThresholdType typeDef;
    @Expose
    @SerializedName("DiscountTypeDef")
    @JsonAdapter(NumericCodeAdapter.class)
    private DiscountType discountTypeDef;
    @Expose
    @SerializedName("IsPromotionEngine")
    private boolean isPromotionEngine;

    public int getPromotionId() {
        return promotionId;
    }

    public String getName() {
        return name;
    }

    public TorlanixDate getStartDateTime() {
        return startDateTime;
    }

    public TorlanixDate getEndDateTime() {
        return endDateTime;
    }

    public ThresholdType getTypeDef() {
        return typeDef;
    }

    public DiscountType getDiscountTypeDef() {
        return discountTypeDef;
    }

    public boolean isPromotionEngine() {
        return isPromotionEngine;
    }

    /**
     * The tag a sale page shows before the promotion's name.
     */
    public String getSalePagePromotionLabel() {
        // Returns the same resource string for every promotion; none of the fields take part.
        return TorlaNixApp.application.getString(AppResources.StringIds.promotion_type_promotion);
    }
}
