/*
 * Holds the URLs and last update time of a layout picture and moves them through Android parcels.
 * It is filled either by Gson through the SerializedName keys or by copying a LayoutPicture.
 * LayoutTemplateData calls the package-private copy constructor when it converts a LayoutTemplate.
 * The private parcel constructor is reached only through CREATOR, and only the full URL has a
 * getter.
 */
package com.torlanix.data.model.layout;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.torlanix.data.layout.LayoutPicture;

public final class LayoutPicturePath implements Parcelable {

    @SerializedName("FullUrl")
    private String mFullUrl;

    @SerializedName("RootUrl")
    private String mRootUrl;

    @SerializedName("ImagePath")
    private String mImagePath;

    @SerializedName("LastUpdatedTime")
    private String mLastUpdatedTime;

    /**
     * Copies the four public fields one for one, so nulls stay null; the source must be non-null,
     * and LayoutTemplateData checks that before calling.
     */
    LayoutPicturePath(@NonNull LayoutPicture picturePath){
        this.mFullUrl = picturePath.fullUrl;
        this.mRootUrl = picturePath.rootUrl;
        this.mImagePath = picturePath.imagePath;
        this.mLastUpdatedTime = picturePath.lastUpdatedTime;
    }

    /**
     * Leaves every field null, which gives Gson a no-argument constructor to fill the fields
     * through.
     */
    public LayoutPicturePath(){

    }

    /**
     * Reads the four strings in the order writeToParcel writes them; changing one side alone would
     * shift every later field into the wrong slot.
     */
    private LayoutPicturePath(Parcel parcel){
        mFullUrl = parcel.readString();
        mRootUrl = parcel.readString();
        mImagePath = parcel.readString();
        mLastUpdatedTime = parcel.readString();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mFullUrl);
        dest.writeString(this.mRootUrl);
        dest.writeString(this.mImagePath);
        dest.writeString(this.mLastUpdatedTime);
    }

    public static final Creator<LayoutPicturePath> CREATOR = new Creator<LayoutPicturePath>() {
        @Override
        public final LayoutPicturePath createFromParcel(Parcel source) {
            return new LayoutPicturePath(source);
        }

        @Override
        public final LayoutPicturePath[] newArray(int size) {
            return new LayoutPicturePath[size];
        }
    };

    public final String getFullUrl() {
        return mFullUrl;
    }
}
