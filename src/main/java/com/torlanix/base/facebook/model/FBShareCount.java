/*
 * Parcelable share count of a post, a single int written with writeInt and read back with readInt.
 */
package com.torlanix.base.facebook.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * How often a post was shared.
 */
public class FBShareCount implements Parcelable {
    int count;

    protected FBShareCount(Parcel in) {
        this.count = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.count);
    }

    /**
     * newArray lets the framework build FBShareCount arrays of the requested size, filled with
     * nulls.
     */
    public static final Creator<FBShareCount> CREATOR = new Creator<FBShareCount>() {
        @Override
        public FBShareCount createFromParcel(Parcel in) {
            return new FBShareCount(in);
        }

        @Override
        public FBShareCount[] newArray(int size) {
            return new FBShareCount[size];
        }
    };
}
