/*
 * Parcelable privacy setting of a post, kept as two strings with no getters.
 */
package com.torlanix.base.facebook.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Privacy setting of a post, as value (e.g. EVERYONE) and description.
 */
public class FBPrivacy implements Parcelable {
    String value;
    String description;

    protected FBPrivacy(Parcel in) {
        // Read order must match writeToParcel, value then description; both are plain strings, so
        // a null survives the round trip as null.
        this.value = in.readString();
        this.description = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.value);
        dest.writeString(this.description);
    }

    /**
     * CREATOR is the field name Android requires for unparcelling an FBPrivacy.
     */
    public static final Creator<FBPrivacy> CREATOR = new Creator<FBPrivacy>() {
        @Override
        public FBPrivacy createFromParcel(Parcel in) {
            return new FBPrivacy(in);
        }

        @Override
        public FBPrivacy[] newArray(int size) {
            return new FBPrivacy[size];
        }
    };
}
