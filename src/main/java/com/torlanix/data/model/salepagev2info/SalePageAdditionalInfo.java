/*
 * Holds the additional-info response of a sale page. Gson maps it from the ReturnCode, Data and
 * Message keys, and it travels between Android components as a Parcelable. Package-private
 * accessors read into the data object and return an empty string, an empty list or null when the
 * data, or its more-info part, is missing.
 */
package com.torlanix.data.model.salepagev2info;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.torlanix.data.model.salepage.SalePageNotKeyProperty;

import java.util.ArrayList;

public class SalePageAdditionalInfo implements Parcelable {

    public static final Parcelable.Creator<SalePageAdditionalInfo> CREATOR = new Parcelable.Creator<SalePageAdditionalInfo>() {
        @Override
        public SalePageAdditionalInfo createFromParcel(Parcel source) {
            return new SalePageAdditionalInfo(source);
        }

        @Override
        public SalePageAdditionalInfo[] newArray(int size) {
            return new SalePageAdditionalInfo[size];
        }
    };

    @Expose
    @SerializedName("ReturnCode")
    private String returnCode;
    @Expose
    @SerializedName("Data")
    private SalePageAdditionalInfoData data;
    @Expose
    @SerializedName("Message")
    private String message;

    public String getReturnCode() {
        return returnCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads the fields in the order writeToParcel writes them: return code, data, message.
     * Changing one order without the other mixes up the fields.
     */
    protected SalePageAdditionalInfo(Parcel in) {
        this.returnCode = in.readString();
        this.data = (SalePageAdditionalInfoData) in.readValue(SalePageAdditionalInfoData.class.getClassLoader());
        this.message = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.returnCode);
        dest.writeValue(this.data);
        dest.writeString(this.message);
    }

    String getSaleProductDescContent() {
        // A missing data or more-info part yields an empty string, so this guard never passes null
        // on.
        if (data == null || data.getMoreInfo() == null) {
            return "";
        }

        return data.getMoreInfo().SaleProductDesc_Content;
    }

    ArrayList<SalePageNotKeyProperty> getNotKeyPropertyList() {
        // The list is read from data, but the guard also requires more-info. When either is
        // absent, a new empty list is returned.
        if (data == null || data.getMoreInfo() == null) {
            return new ArrayList<>();
        }

        return data.getNotKeyPropertyList();
    }

    MainImageVideo getMainImageVideo() {
        if (data == null) {
            return null;
        } else {
            return data.getMainImageVideo();
        }
    }
}
