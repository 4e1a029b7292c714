/*
 * Parcelable likes block: a list of FBLikeData behind a marker byte, followed by an FBPaging
 * written as a tagged value.
 */
package com.torlanix.base.facebook.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class FBLikes implements Parcelable {

    List<FBLikeData> data;
    FBPaging paging;

    protected FBLikes(Parcel in) {
        // A marker of 1 means a list follows. An empty list reads back empty, and any other marker
        // gives null.
        if (in.readByte() == 0x01) {
            this.data = new ArrayList<>();
            in.readList(this.data, FBLikeData.class.getClassLoader());
        } else {
            this.data = null;
        }
        // Paging is read after the list because it was written after it. Reading it first would
        // treat list bytes as paging.
        this.paging = (FBPaging) in.readValue(FBPaging.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The marker byte is written first so the constructor can tell a null list apart from an
        // empty one.
        if (this.data == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(this.data);
        }
        // writeValue tags the type and allows null, which is how a null paging value round-trips.
        dest.writeValue(this.paging);
    }

    public static final Creator<FBLikes> CREATOR = new Creator<FBLikes>() {
        @Override
        public FBLikes createFromParcel(Parcel in) {
            return new FBLikes(in);
        }

        @Override
        public FBLikes[] newArray(int size) {
            return new FBLikes[size];
        }
    };
}
