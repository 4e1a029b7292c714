/*
 * Parcelable author record of category, name and id, of which only name has a getter.
 */
package com.torlanix.base.facebook.model;

import android.os.Parcel;
import android.os.Parcelable;

public class FBFrom implements Parcelable {
    String category;
    String name;
    String id;

    /**
     * May be null if no name was set or parcelled.
     */
    public String getName() {
        return name;
    }

    /**
     * Reads category, name and id in the same order writeToParcel writes them.
     */
    protected FBFrom(Parcel in) {
        this.category = in.readString();
        this.name = in.readString();
        this.id = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.category);
        dest.writeString(this.name);
        dest.writeString(this.id);
    }

    /**
     * Android needs this CREATOR because FBData reads the author with readParcelable.
     */
    public static final Creator<FBFrom> CREATOR = new Creator<FBFrom>() {

        @Override
        public FBFrom createFromParcel(Parcel in) {
            return new FBFrom(in);
        }

        @Override
        public FBFrom[] newArray(int size) {
            return new FBFrom[size];
        }
    };
}
