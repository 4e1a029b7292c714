/*
 * Parcelable name and id pair that FBCommnetUser nests as its from value.
 */
package com.torlanix.base.facebook.model;

import android.os.Parcel;
import android.os.Parcelable;

public class FBCommentFrom implements Parcelable {
    String name;
    String id;

    /**
     * Reads name and then id, matching writeToParcel. Reversing either side would swap the two
     * values.
     */
    protected FBCommentFrom(Parcel in) {
        this.name = in.readString();
        this.id = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.id);
    }

    /**
     * Android needs this CREATOR to rebuild the object when FBCommnetUser reads it through
     * readValue.
     */
    public static final Creator<FBCommentFrom> CREATOR = new Creator<FBCommentFrom>() {
        @Override
        public FBCommentFrom createFromParcel(Parcel in) {
            return new FBCommentFrom(in);
        }

        @Override
        public FBCommentFrom[] newArray(int size) {
            return new FBCommentFrom[size];
        }
    };
}
