/*
 * Parcelable list of FBData posts, emitted by FacebookSdkHelper.fetchFBData. It uses the same
 * marker byte scheme as the other list holders.
 */
package com.torlanix.base.facebook.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class FBContainer implements Parcelable {
    /**
     * Public and mutable. It is null when a null list was parcelled, so callers check it before
     * iterating.
     */
    public List<FBData> data;

    protected FBContainer(Parcel in) {
        // A marker of 1 means a list follows. An empty list comes back empty, and any other marker
        // yields null.
        if (in.readByte() == 0x01) {
            this.data = new ArrayList<>();
            in.readList(this.data, FBData.class.getClassLoader());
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
        // Marker first, then the list, matching the read order in the constructor.
        if (this.data == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(this.data);
        }
    }

    public static final Creator<FBContainer> CREATOR = new Creator<FBContainer>() {
        @Override
        public FBContainer createFromParcel(Parcel in) {
            return new FBContainer(in);
        }

        @Override
        public FBContainer[] newArray(int size) {
            return new FBContainer[size];
        }
    };
}
