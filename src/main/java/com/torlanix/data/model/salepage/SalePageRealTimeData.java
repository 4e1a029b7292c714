/*
 * Carries a sale page's live prices and status, and lets them cross Android component boundaries
 * as a Parcelable. Gson fills the private fields through their @SerializedName keys, and the
 * getters only return them. writeToParcel and the Parcel constructor, reached through CREATOR,
 * must handle the seven values in the same order: six BigDecimals as Serializable, then the status
 * as a string.
 */
package com.torlanix.data.model.salepage;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

/**
 * Prices and sale status read at request time; each value is null when the reply lacks it, and
 * callers fall back on the static sale page info. EMPTY stands for "no real-time data".
 */
public class SalePageRealTimeData implements Parcelable {

    /**
     * One shared object, so callers can compare against it by reference; no method here changes
     * its fields after construction.
     */
    public static final SalePageRealTimeData EMPTY = new SalePageRealTimeData();

    /**
     * Android rebuilds instances through this public static field, which must be named CREATOR; it
     * hands the Parcel to the protected constructor.
     */
    public static final Parcelable.Creator<SalePageRealTimeData> CREATOR = new Parcelable.Creator<SalePageRealTimeData>() {
        @Override
        public SalePageRealTimeData createFromParcel(Parcel source) {
            return new SalePageRealTimeData(source);
        }

        @Override
        public SalePageRealTimeData[] newArray(int size) {
            return new SalePageRealTimeData[size];
        }
    };

    @SerializedName("Price")
    private BigDecimal price;
    @SerializedName("MinPrice")
    private BigDecimal minPrice;
    @SerializedName("MaxPrice")
    private BigDecimal maxPrice;
    @SerializedName("SuggestPrice")
    private BigDecimal suggestPrice;
    @SerializedName("MinSuggestPrice")
    private BigDecimal minSuggestPrice;
    @SerializedName("MaxSuggestPrice")
    private BigDecimal maxSuggestPrice;
    @SerializedName("StatusDef")
    private String statusDef;

    public SalePageRealTimeData() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: price, min, max, suggest, min suggest, max
     * suggest, then statusDef. A null written as Serializable reads back as null, so absent prices
     * survive the round trip.
     */
    protected SalePageRealTimeData(Parcel in) {
        this.price = (BigDecimal) in.readSerializable();
        this.minPrice = (BigDecimal) in.readSerializable();
        this.maxPrice = (BigDecimal) in.readSerializable();
        this.suggestPrice = (BigDecimal) in.readSerializable();
        this.minSuggestPrice = (BigDecimal) in.readSerializable();
        this.maxSuggestPrice = (BigDecimal) in.readSerializable();
        this.statusDef = in.readString();
    }

    public BigDecimal getPrice() {
        return price;
    }

    public BigDecimal getMinPrice() {
        return minPrice;
    }

    public BigDecimal getMaxPrice() {
        return maxPrice;
    }

    public BigDecimal getSuggestPrice() {
        return suggestPrice;
    }

    public BigDecimal getMinSuggestPrice() {
        return minSuggestPrice;
    }

    public BigDecimal getMaxSuggestPrice() {
        return maxSuggestPrice;
    }

    public String getStatusDef() {
        return statusDef;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // If two of these lines swap without the same swap in the constructor, minPrice, for
        // example, would land in price on the receiving side.
        dest.writeSerializable(this.price);
        dest.writeSerializable(this.minPrice);
        dest.writeSerializable(this.maxPrice);
        dest.writeSerializable(this.suggestPrice);
        dest.writeSerializable(this.minSuggestPrice);
        dest.writeSerializable(this.maxSuggestPrice);
        dest.writeString(this.statusDef);
    }
}
