/*
 * Parcelable list of FBPhotoItem entries, the sub-attachments of an attachment; getData returns
 * that same list object.
 */
package com.torlanix.base.facebook.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The sub-attachments of an attachment, e.g. the photos of an album post.
 */
public class FBSubPhoto implements Parcelable {
    List<FBPhotoItem> data;

    public List<FBPhotoItem> getData() {
        return data;
    }

    protected FBSubPhoto(Parcel in) {
        // createTypedArrayList reads the count writeTypedList wrote and builds each item with
        // FBPhotoItem.CREATOR; a list written as null comes back null, an empty one as an empty
        // list.
        this.data = in.createTypedArrayList(FBPhotoItem.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.data);
    }

    public static final Creator<FBSubPhoto> CREATOR = new Creator<FBSubPhoto>() {
        @Override
        public FBSubPhoto createFromParcel(Parcel in) {
            return new FBSubPhoto(in);
        }

        @Override
        public FBSubPhoto[] newArray(int size) {
            return new FBSubPhoto[size];
        }
    };
}
