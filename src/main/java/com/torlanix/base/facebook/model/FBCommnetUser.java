/*
 * Parcelable comment entry. Counts and flags are kept as strings, and the author is a nested
 * FBCommentFrom written as a tagged value.
 */
package com.torlanix.base.facebook.model;

import android.os.Parcel;
import android.os.Parcelable;

public class FBCommnetUser implements Parcelable {
    String id;
    FBCommentFrom from;
    String message;
    /**
     * These string fields are stored exactly as received, with no parsing into booleans, numbers
     * or dates.
     */
    String can_remove;
    String created_time;
    String like_count;
    String user_likes;

    protected FBCommnetUser(Parcel in) {
        this.id = in.readString();
        // readValue returns null if a null author was written, so from may be null after
        // unparcelling.
        this.from = (FBCommentFrom) in.readValue(FBCommentFrom.class.getClassLoader());
        this.message = in.readString();
        this.can_remove = in.readString();
        this.created_time = in.readString();
        this.like_count = in.readString();
        this.user_likes = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the constructor: id, from, message, can_remove, created_time,
        // like_count, user_likes.
        dest.writeString(this.id);
        // writeValue records the type, which lets readValue in the constructor rebuild
        // FBCommentFrom.
        dest.writeValue(this.from);
        dest.writeString(this.message);
        dest.writeString(this.can_remove);
        dest.writeString(this.created_time);
        dest.writeString(this.like_count);
        dest.writeString(this.user_likes);
    }

    public static final Creator<FBCommnetUser> CREATOR = new Creator<FBCommnetUser>() {
        @Override
        public FBCommnetUser createFromParcel(Parcel in) {
            return new FBCommnetUser(in);
        }

        @Override
        public FBCommnetUser[] newArray(int size) {
            return new FBCommnetUser[size];
        }
    };
}
