/*
 * Parcelable pair of after and before cursor strings, parcelled in that order.
 */
package com.torlanix.base.facebook.model;

import android.os.Parcel;
import android.os.Parcelable;

public class FBCursors implements Parcelable {
    String after;
    String before;

    /**
     * Reads after and then before. A mismatch with writeToParcel would swap the two cursors.
     */
    protected FBCursors(Parcel in) {
        this.after = in.readString();
        this.before = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.after);
        dest.writeString(this.before);
    }

    public static final Creator<FBCursors> CREATOR = new Creator<FBCursors>() {
        @Override
        public FBCursors createFromParcel(Parcel in) {
            return new FBCursors(in);
        }

        @Override
        public FBCursors[] newArray(int size) {
            return new FBCursors[size];
        }
    };
}
