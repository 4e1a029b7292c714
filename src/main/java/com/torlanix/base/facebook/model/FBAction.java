/*
 * Parcelable name and link pair, rebuilt from a parcel through CREATOR.
 */
package com.torlanix.base.facebook.model;

import android.os.Parcel;
import android.os.Parcelable;

public class FBAction implements Parcelable {
    String name;
    String link;

    /**
     * Reads the fields in the same order writeToParcel writes them. Swapping the order would
     * exchange name and link.
     */
    protected FBAction(Parcel in) {
        this.name = in.readString();
        this.link = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.link);
    }

    /**
     * FBData passes this to createTypedArrayList to rebuild its actions list.
     */
    public static final Creator<FBAction> CREATOR = new Creator<FBAction>() {

        @Override
        public FBAction createFromParcel(Parcel in) {
            return new FBAction(in);
        }

        @Override
        public FBAction[] newArray(int size) {
            return new FBAction[size];
        }
    };
}
