/*
 * Parcelable attachment entry holding one FBMedia; FBSubPhoto parcels lists of these through
 * FBPhotoItem.CREATOR.
 */
package com.torlanix.base.facebook.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One attachment of a post, with its media.
 */
public class FBPhotoItem implements Parcelable {
    FBMedia media;

    public FBMedia getMedia() {
        return media;
    }

    protected FBPhotoItem(Parcel in) {
        // The media is read with FBMedia's class loader, mirroring the single writeParcelable in
        // writeToParcel, so an item parcels as item, then media, then image.
        this.media = in.readParcelable(FBMedia.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.media, flags);
    }

    /**
     * Android finds this field by the name CREATOR when it unparcels an FBPhotoItem.
     */
    public static final Creator<FBPhotoItem> CREATOR = new Creator<FBPhotoItem>() {
        @Override
        public FBPhotoItem createFromParcel(Parcel in) {
            return new FBPhotoItem(in);
        }

        @Override
        public FBPhotoItem[] newArray(int size) {
            return new FBPhotoItem[size];
        }
    };
}
