/*
 * Parcelable paging block of a Graph API list, carrying the cursors and the next and previous page
 * URLs; the only constructor builds it from a Parcel.
 */
package com.torlanix.base.facebook.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Paging of a Graph API list: cursors and the next and previous page URLs.
 */
public class FBPaging implements Parcelable {
    FBCursors cursors;
    String next;
    String previous;

    protected FBPaging(Parcel in) {
        // Fields are read in the order writeToParcel writes them, cursors, then next, then
        // previous; changing one side without the other shifts every value.
        this.cursors = in.readParcelable(FBCursors.class.getClassLoader());
        this.next = in.readString();
        this.previous = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.cursors, flags);
        dest.writeString(this.next);
        dest.writeString(this.previous);
    }

    public static final Creator<FBPaging> CREATOR = new Creator<FBPaging>() {
        @Override
        public FBPaging createFromParcel(Parcel in) {
            return new FBPaging(in);
        }

        @Override
        public FBPaging[] newArray(int size) {
            return new FBPaging[size];
        }
    };
}
