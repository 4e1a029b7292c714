/*
 * Holds three parts that Gson reads from MoreInfo, NotKeyPropertyList and MainImageVideo, each
 * null when absent. Like Data, it is parcelled as a single JSON string from JsonHelper.gson, and
 * CREATOR parses that string back, so the Gson field mapping is the parcel format.
 */
package com.torlanix.data.model.salepagev2info;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.torlanix.data.JsonHelper;
import com.torlanix.data.model.salepage.SalePageNotKeyProperty;

import java.util.ArrayList;

/**
 * Additional sale page info: the long description, the descriptive properties and the
 * second-screen video. Parcelled as its JSON form.
 */
public class SalePageAdditionalInfoData implements Parcelable {

    public static final Parcelable.Creator<SalePageAdditionalInfoData> CREATOR = new Parcelable.Creator<SalePageAdditionalInfoData>() {
        @Override
        public SalePageAdditionalInfoData createFromParcel(Parcel source) {
            // Parses the one string that writeToParcel wrote; a parcel laid out any other way
            // would not parse here.
            return JsonHelper.gson.fromJson(source.readString(), SalePageAdditionalInfoData.class);
        }

        @Override
        public SalePageAdditionalInfoData[] newArray(int size) {
            return new SalePageAdditionalInfoData[size];
        }
    };

    @Expose
    @SerializedName("MoreInfo")
    private MoreInfo moreInfo;
    @Expose
    @SerializedName("NotKeyPropertyList")
    private ArrayList<SalePageNotKeyProperty> notKeyPropertyList;
    @Expose
    @SerializedName("MainImageVideo")
    private MainImageVideo mainImageVideo;

    public MoreInfo getMoreInfo() {
        return moreInfo;
    }

    public ArrayList<SalePageNotKeyProperty> getNotKeyPropertyList() {
        return notKeyPropertyList;
    }

    public MainImageVideo getMainImageVideo() {
        return mainImageVideo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(JsonHelper.gson.toJson(this));
    }

    /**
     * Keeps the long description in SaleProductDesc_Content, a public field matched to its JSON
     * key by its own name.
     */
    public static class MoreInfo {
        public String SaleProductDesc_Content;
    }
}
