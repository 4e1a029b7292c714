/*
 * Carries where a layout item points: a target type, id, property, action and position, all held
 * as strings. Gson fills the fields through their SerializedName keys. LayoutTemplateData builds
 * it from the remote form through the package-private copy constructor. The object crosses Android
 * parcels with all five strings written and read in one fixed order. Only the type, id and
 * property have getters here.
 */
package com.torlanix.data.model.layout;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

/**
 * Parcelable form of a layout target. It copies com.torlanix.data.remote.layout.LayoutTargetInfo,
 * which has the same simple name, so the copy constructor uses the fully qualified type.
 */
public final class LayoutTargetInfo implements Parcelable {

    @SerializedName("TargetType")
    private String mTargetType;

    @SerializedName("TargetId")
    private String mTargetId;

    @SerializedName("TargetProperty")
    private String mTargetProperty;

    @SerializedName("TargetAct")
    private String mTargetAct;

    @SerializedName("TargetPosition")
    private String mTargetPosition;

    /**
     * Requires a non-null source; each of the five fields is copied as is, with no trimming or
     * defaults, so a null stays null.
     */
    LayoutTargetInfo (@NonNull  com.torlanix.data.layout.LayoutTargetInfo targetInfo){
        this.mTargetType = targetInfo.targetType;
        this.mTargetId = targetInfo.targetId;
        this.mTargetProperty = targetInfo.targetProperty;
        this.mTargetAct = targetInfo.targetAct;
        this.mTargetPosition = targetInfo.targetPosition;
    }

    /**
     * Leaves all five fields null until Gson fills them.
     */
    public LayoutTargetInfo (){

    }

    /**
     * Mirrors the write order exactly (type, id, property, act, position); reordering either side
     * alone would swap values between fields.
     */
    private LayoutTargetInfo(Parcel parcel){
        mTargetType = parcel.readString();
        mTargetId = parcel.readString();
        mTargetProperty = parcel.readString();
        mTargetAct = parcel.readString();
        mTargetPosition = parcel.readString();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mTargetType);
        dest.writeString(this.mTargetId);
        dest.writeString(this.mTargetProperty);
        dest.writeString(this.mTargetAct);
        dest.writeString(this.mTargetPosition);
    }

    public static final Creator<LayoutTargetInfo> CREATOR = new Creator<LayoutTargetInfo>() {
        @Override
        public final LayoutTargetInfo createFromParcel(Parcel source) {
            return new LayoutTargetInfo(source);
        }

        @Override
        public final LayoutTargetInfo[] newArray(int size) {
            return new LayoutTargetInfo[size];
        }
    };

    public final String getTargetType() {
        return mTargetType;
    }

    public final String getTargetId() {
        return mTargetId;
    }

    public final String getTargetProperty() {
        return mTargetProperty;
    }
}
