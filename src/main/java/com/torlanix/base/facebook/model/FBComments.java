/*
 * Parcelable list of FBCommnetUser entries, preceded by a marker byte so that a null list and an
 * empty list parcel differently.
 */
package com.torlanix.base.facebook.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class FBComments implements Parcelable {

    List<FBCommnetUser> data;

    protected FBComments(Parcel in) {
        // A marker of 1 means a list follows, and any other value means null. An empty list writes
        // 1 and then size 0, so it reads back as an empty list, not null.
        if (in.readByte() == 0x01) {
            this.data = new ArrayList<>();
            // readList rebuilds each element through its CREATOR, found using the FBCommnetUser
            // class loader.
            in.readList(this.data, FBCommnetUser.class.getClassLoader());
        } else {
            this.data = null;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The marker byte has to be written before the list, because the constructor reads it
        // first.
        if (this.data == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(this.data);
        }
    }

    public static final Creator<FBComments> CREATOR = new Creator<FBComments>() {
        @Override
        public FBComments createFromParcel(Parcel in) {
            return new FBComments(in);
        }

        @Override
        public FBComments[] newArray(int size) {
            return new FBComments[size];
        }
    };
}
