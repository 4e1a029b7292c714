/*
 * Parcelable image with integer height and width and a source string, of which only the source has
 * a getter.
 */
package com.torlanix.base.facebook.model;

import android.os.Parcel;
import android.os.Parcelable;

public class FBImage implements Parcelable {
    int height;
    String src;
    /**
     * The int fields default to 0 when no value was set, and 0 is parcelled as-is.
     */
    int width;

    public String getSrc() {
        return src;
    }

    /**
     * The order height, src, width must match writeToParcel. Swapping the two int fields would
     * exchange height and width without any error.
     */
    protected FBImage(Parcel in) {
        this.height = in.readInt();
        this.src = in.readString();
        this.width = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeInt pairs with readInt, and writeString with readString, in the constructor.
        dest.writeInt(this.height);
        dest.writeString(this.src);
        dest.writeInt(this.width);
    }

    public static final Creator<FBImage> CREATOR = new Creator<FBImage>() {

        @Override
        public FBImage createFromParcel(Parcel in) {
            return new FBImage(in);
        }

        @Override
        public FBImage[] newArray(int size) {
            return new FBImage[size];
        }
    };
}
