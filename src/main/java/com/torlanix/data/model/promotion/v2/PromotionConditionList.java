/*
 * Parcelable holder of one condition's numbers: a quantity, an amount, a discount amount and a
 * discount rate, read-only through getters. The parcel constructor reads the four fields in
 * exactly the order writeToParcel writes them, an int first and then three doubles. CREATOR
 * connects the two, so the condition can travel inside the typed list of PromotionV2Data.
 */
package com.torlanix.data.model.promotion.v2;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One condition of a promotion (v2): the quantity or amount to reach and the discount it gives.
 */
public class PromotionConditionList implements Parcelable {
    private int TotalQty;
    private double TotalPrice;
    private double DiscountPrice;
    private double DiscountRate;

    public PromotionConditionList() {
    }

    protected PromotionConditionList(Parcel in) {
        // A change to a field's type or position here must be mirrored in writeToParcel, or every
        // later field reads shifted bytes.
        TotalQty = in.readInt();
        TotalPrice = in.readDouble();
        DiscountPrice = in.readDouble();
        DiscountRate = in.readDouble();
    }

    public int getTotalQty() {
        return TotalQty;
    }

    public double getTotalPrice() {
        return TotalPrice;
    }

    public double getDiscountPrice() {
        return DiscountPrice;
    }

    public double getDiscountRate() {
        return DiscountRate;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(TotalQty);
        dest.writeDouble(TotalPrice);
        dest.writeDouble(DiscountPrice);
        dest.writeDouble(DiscountRate);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PromotionConditionList> CREATOR = new Creator<PromotionConditionList>() {
        @Override
        public PromotionConditionList createFromParcel(Parcel in) {
            return new PromotionConditionList(in);
        }

        @Override
        public PromotionConditionList[] newArray(int size) {
            return new PromotionConditionList[size];
        }
    };
}
