/*
 * Parcelable wrapper around one FBSubPhoto, which is written and read back as a tagged value.
 */
package com.torlanix.base.facebook.model;

import android.os.Parcel;
import android.os.Parcelable;

public class FBAttachment implements Parcelable {

    FBSubPhoto subattachments;

    /**
     * Returns null when no sub-photo was set or parcelled.
     */
    public FBSubPhoto getSubAttachment() {
        return subattachments;
    }

    protected FBAttachment(Parcel in) {
        // readValue reads the type tag that writeValue wrote, so a null sub-photo round-trips as
        // null. The class loader is used to locate FBSubPhoto when rebuilding it.
        this.subattachments = (FBSubPhoto) in.readValue(FBSubPhoto.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags the value with its type so the constructor's readValue can reconstruct
        // it.
        dest.writeValue(this.subattachments);
    }

    public static final Creator<FBAttachment> CREATOR = new Creator<FBAttachment>() {

        @Override
        public FBAttachment createFromParcel(Parcel in) {
            return new FBAttachment(in);
        }

        @Override
        public FBAttachment[] newArray(int size) {
            return new FBAttachment[size];
        }
    };
}
