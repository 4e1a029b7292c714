/*
 * Holds one item of a layout template: titles, sale page id, link, prices, display settings,
 * order, colour and picture size, plus a nested picture path and target. It is built either by
 * Gson from the SerializedName keys or from a LayoutTemplate, whose boxed numbers become
 * primitives. It travels through Android parcels. writeToParcel and the parcel constructor must
 * list the fields in the same order, with each nested object preceded by a presence byte.
 */
package com.torlanix.data.model.layout;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.torlanix.data.layout.LayoutTemplate;

public final class LayoutTemplateData implements Parcelable {

    @SerializedName("Title")
    private String mTitle;

    @SerializedName("SlaveTitle")
    private String mSlaveTitle;

    @SerializedName("SalePageId")
    private String mSalePageId;

    @SerializedName("Link")
    private String mLink;

    @SerializedName("Price")
    private double mPrice;

    @SerializedName("SuggestPrice")
    private double mSuggestPrice;

    @SerializedName("PicturePath")
    private LayoutPicturePath mPicturePath;

    @SerializedName("TargetInfo")
    private LayoutTargetInfo mTargetInfo;

    @SerializedName("DisplayDef")
    private String mDisplayDef;

    @SerializedName("Order")
    private int mOrder;

    @SerializedName("Act")
    private String mAct;

    @SerializedName("Color")
    private String mColor;

    @SerializedName("PicHeight")
    private int mPicHeight;

    @SerializedName("PicWidth")
    private int mPicWidth;


    /**
     * Converts the remote template, and each null boxed number becomes 0 or 0.0. A missing price
     * and a real price of zero therefore can no longer be told apart: a null order and a null
     * picHeight both end up as 0. The picture and target are copied into their parcelable forms
     * only when present and otherwise stay null.
     */
    public LayoutTemplateData(@NonNull LayoutTemplate layoutTemplate){
        this.mTitle = layoutTemplate.title;
        this.mSlaveTitle = layoutTemplate.slaveTitle;
        this.mSalePageId = layoutTemplate.salePageId;
        this.mLink = layoutTemplate.link;
        this.mPrice = layoutTemplate.price != null ? layoutTemplate.price : 0.0;
        this.mSuggestPrice = layoutTemplate.suggestPrice != null ? layoutTemplate.suggestPrice : 0.0 ;
        this.mPicturePath = layoutTemplate.picturePath != null ? new LayoutPicturePath(layoutTemplate.picturePath) : null;
        this.mTargetInfo = layoutTemplate.targetInfo != null ? new LayoutTargetInfo(layoutTemplate.targetInfo) : null;
        this.mDisplayDef = layoutTemplate.displayDef;
        this.mOrder = layoutTemplate.order != null ? layoutTemplate.order : 0;
        this.mAct = layoutTemplate.act;
        this.mColor = layoutTemplate.color;
        this.mPicHeight = layoutTemplate.picHeight != null ? layoutTemplate.picHeight : 0;
        this.mPicWidth = layoutTemplate.picWidth != null ? layoutTemplate.picWidth : 0;

    }

    /**
     * Leaves objects null and numbers at 0 or 0.0 until Gson fills them.
     */
    public LayoutTemplateData(){

    }

    /**
     * Reads in the sequence writeToParcel writes. Each nested object consumes its own fields from
     * this same parcel, so if a nested class's read and write disagree, every field read after it
     * here is misaligned.
     */
    private LayoutTemplateData(Parcel parcel){
        mTitle = parcel.readString();
        mSlaveTitle = parcel.readString();
        mSalePageId = parcel.readString();
        mLink = parcel.readString();
        mPrice = parcel.readDouble();
        mSuggestPrice = parcel.readDouble();
        // A leading byte marks whether each nested object is present; absent ones are read back
        // as null.
        mPicturePath = parcel.readByte() != 0 ? LayoutPicturePath.CREATOR.createFromParcel(parcel) : null;
        mTargetInfo = parcel.readByte() != 0 ? LayoutTargetInfo.CREATOR.createFromParcel(parcel) : null;
        mDisplayDef = parcel.readString();
        mOrder = parcel.readInt();
        mAct = parcel.readString();
        mColor = parcel.readString();
        mPicHeight = parcel.readInt();
        mPicWidth = parcel.readInt();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mTitle);
        dest.writeString(this.mSlaveTitle);
        dest.writeString(this.mSalePageId);
        dest.writeString(this.mLink);
        dest.writeDouble(this.mPrice);
        dest.writeDouble(this.mSuggestPrice);
        // Nested objects are written inline after a byte that marks whether each one is
        // present.
        dest.writeByte((byte) (this.mPicturePath != null ? 1 : 0));
        // The nested object is written inline through its own writeToParcel rather than
        // writeParcelable, so no class name goes into the parcel and the reader must call the
        // matching CREATOR directly.
        if (this.mPicturePath != null) {
            this.mPicturePath.writeToParcel(dest, flags);
        }
        dest.writeByte((byte) (this.mTargetInfo != null ? 1 : 0));
        if (this.mTargetInfo != null) {
            this.mTargetInfo.writeToParcel(dest, flags);
        }
        dest.writeString(this.mDisplayDef);
        dest.writeInt(this.mOrder);
        dest.writeString(this.mAct);
        dest.writeString(this.mColor);
        dest.writeInt(this.mPicHeight);
        dest.writeInt(this.mPicWidth);
    }

    public static final Creator<LayoutTemplateData> CREATOR = new Creator<LayoutTemplateData>() {
        @Override
        public final LayoutTemplateData createFromParcel(Parcel source) {
            return new LayoutTemplateData(source);
        }

        @Override
        public final LayoutTemplateData[] newArray(int size) {
            return new LayoutTemplateData[size];
        }
    };

    public final String getTitle() {
        return mTitle;
    }

    public final String getSalePageId() {
        return mSalePageId;
    }

    public final String getLink() {
        return mLink;
    }

    /**
     * Prices are 0.0 both when the value was zero and when it was missing, whether from Gson or
     * from the LayoutTemplate constructor.
     */
    public final double getPrice() {
        return mPrice;
    }

    public final double getSuggestPrice() {
        return mSuggestPrice;
    }

    public final LayoutPicturePath getPicturePath() {
        return mPicturePath;
    }

    public final LayoutTargetInfo getTargetInfo() {
        return mTargetInfo;
    }

    public final String getDisplayDef() {
        return mDisplayDef;
    }

    public final int getOrder() {
        return mOrder;
    }

    public final int getPicHeight() {
        return mPicHeight;
    }

    public final int getPicWidth() {
        return mPicWidth;
    }

    /**
     * Replaces the link in place; it is the only field that can change after construction, and a
     * parcel written earlier keeps the old value.
     */
    public final void setLink(String mLink) {
        this.mLink = mLink;
    }
}
