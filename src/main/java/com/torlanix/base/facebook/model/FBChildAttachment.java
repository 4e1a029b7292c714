/*
 * Parcelable record of six public string fields that FBData keeps as a typed list of child
 * attachments.
 */
package com.torlanix.base.facebook.model;

import android.os.Parcel;
import android.os.Parcelable;

public class FBChildAttachment implements Parcelable {

    public String id;
    public String picture;
    public String name;
    public String link;
    public String caption;
    public String description;

    /**
     * The write order id, picture, name, link, caption, description must match the Parcel
     * constructor, or values land in the wrong fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(picture);
        dest.writeString(name);
        dest.writeString(link);
        dest.writeString(caption);
        dest.writeString(description);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Leaves every field null so callers can fill the public fields directly.
     */
    public FBChildAttachment() {
    }

    protected FBChildAttachment(Parcel in) {
        this.id = in.readString();
        this.picture = in.readString();
        this.name = in.readString();
        this.link = in.readString();
        this.caption = in.readString();
        this.description = in.readString();
    }

    /**
     * FBData passes this to createTypedArrayList, because typed lists store no class names.
     */
    public static final Creator<FBChildAttachment> CREATOR = new Creator<FBChildAttachment>() {
        @Override
        public FBChildAttachment createFromParcel(Parcel source) {
            return new FBChildAttachment(source);
        }

        @Override
        public FBChildAttachment[] newArray(int size) {
            return new FBChildAttachment[size];
        }
    };
}
