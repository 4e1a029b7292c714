/*
 * Parcelable place tag of a post, with its id and name; both strings travel in that order and
 * either may be null.
 */
package com.torlanix.base.facebook.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Place a post is tagged with.
 */
public class FBPlace implements Parcelable {
    String id;
    String name;

    protected FBPlace(Parcel in) {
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
     * The framework looks up this field by the name CREATOR to recreate an FBPlace from a Parcel.
     */
    public static final Creator<FBPlace> CREATOR = new Creator<FBPlace>() {
        @Override
        public FBPlace createFromParcel(Parcel in) {
            return new FBPlace(in);
        }

        @Override
        public FBPlace[] newArray(int size) {
            return new FBPlace[size];
        }
    };
}
