/*
 * Parcelable id and name pair, held in the data list of FBLikes.
 */
package com.torlanix.base.facebook.model;

import android.os.Parcel;
import android.os.Parcelable;

public class FBLikeData implements Parcelable {
    String id;
    String name;

    /**
     * Reads id and then name, matching writeToParcel.
     */
    protected FBLikeData(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
    }

    /**
     * Found by readList in FBLikes when it rebuilds each like entry.
     */
    public static final Creator<FBLikeData> CREATOR = new Creator<FBLikeData>() {
        @Override
        public FBLikeData createFromParcel(Parcel in) {
            return new FBLikeData(in);
        }

        @Override
        public FBLikeData[] newArray(int size) {
            return new FBLikeData[size];
        }
    };
}
