/*
 * Parcelable wrapper around one FBImage, so the media of an attachment can be put into a Parcel
 * along with its FBPhotoItem.
 */
package com.torlanix.base.facebook.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Media of an attachment; image holds the picture.
 */
public class FBMedia implements Parcelable {
    FBImage image;

    public FBImage getImage() {
        return image;
    }

    protected FBMedia(Parcel in) {
        // Reads the image back with FBImage's class loader from the single slot writeToParcel
        // fills; a null image is written and read as null.
        this.image = in.readParcelable(FBImage.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.image, flags);
    }

    public static final Creator<FBMedia> CREATOR = new Creator<FBMedia>() {
        @Override
        public FBMedia createFromParcel(Parcel in) {
            return new FBMedia(in);
        }

        @Override
        public FBMedia[] newArray(int size) {
            return new FBMedia[size];
        }
    };
}
