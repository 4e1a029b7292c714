/*
 * Parcelable post record with 22 fields, several of them nested Parcelable objects or lists.
 * Getters expose only some of the fields. writeToParcel and the Parcel constructor must list every
 * field in the same order and with matching pairs: writeString with readString, writeParcelable
 * with readParcelable, and writeTypedList with createTypedArrayList. Adding, removing or
 * reordering a field on one side only shifts every later read onto the wrong bytes. FBContainer
 * rebuilds each FBData through CREATOR.
 */
package com.torlanix.base.facebook.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class FBData implements Parcelable {

    public String getId() {
        return id;
    }

    public FBFrom getFrom() {
        return from;
    }

    public String getMessage() {
        return message;
    }

    public String getPicture() {
        return picture;
    }

    public String getLink() {
        return link;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getStatusType() {
        return status_type;
    }

    public String getObjectId() {
        return object_id;
    }

    public String getCreatedTime() {
        return created_time;
    }

    /**
     * Returns the stored list itself, so changes made by the caller alter this post. It may be
     * null.
     */
    public ArrayList<FBChildAttachment> getChildAttachments() {
        return child_attachments;
    }

    private String id;
    private FBFrom from;
    private String message;
    private String picture;
    private String link;
    private String source;
    private String name;
    private String caption;
    private String description;
    private String icon;
    private List<FBAction> actions;
    private FBPrivacy privacy;
    private String type;
    private String status_type;
    private String object_id;
    private String created_time;
    private String updated_time;
    private FBShareCount shares;
    private FBLikes likes;
    private FBComments comments;
    private FBPlace place;
    private ArrayList<FBChildAttachment> child_attachments;

    /**
     * Every field stays null until it is filled from outside or from a parcel.
     */
    public FBData() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        // writeParcelable writes the class name followed by the content. A null object is written
        // so that readParcelable returns null.
        dest.writeParcelable(this.from, flags);
        dest.writeString(this.message);
        dest.writeString(this.picture);
        dest.writeString(this.link);
        dest.writeString(this.source);
        dest.writeString(this.name);
        dest.writeString(this.caption);
        dest.writeString(this.description);
        dest.writeString(this.icon);
        // A typed list stores no class names, so reading it needs FBAction.CREATOR. A null list
        // reads back as null.
        dest.writeTypedList(this.actions);
        dest.writeParcelable(this.privacy, flags);
        dest.writeString(this.type);
        dest.writeString(this.status_type);
        dest.writeString(this.object_id);
        dest.writeString(this.created_time);
        dest.writeString(this.updated_time);
        dest.writeParcelable(this.shares, flags);
        dest.writeParcelable(this.likes, flags);
        // FBComments writes its own marker byte inside this nested parcel, so the marker and the
        // list travel together.
        dest.writeParcelable(this.comments, flags);
        dest.writeParcelable(this.place, flags);
        // Written last to mirror the constructor's final read with FBChildAttachment.CREATOR.
        dest.writeTypedList(this.child_attachments);
    }

    protected FBData(Parcel in) {
        this.id = in.readString();
        // The class loader lets readParcelable find FBFrom's CREATOR from the class name written
        // earlier.
        this.from = in.readParcelable(FBFrom.class.getClassLoader());
        this.message = in.readString();
        this.picture = in.readString();
        this.link = in.readString();
        this.source = in.readString();
        this.name = in.readString();
        this.caption = in.readString();
        this.description = in.readString();
        this.icon = in.readString();
        // Must use FBAction.CREATOR because the list was written with writeTypedList.
        this.actions = in.createTypedArrayList(FBAction.CREATOR);
        this.privacy = in.readParcelable(FBPrivacy.class.getClassLoader());
        this.type = in.readString();
        this.status_type = in.readString();
        this.object_id = in.readString();
        this.created_time = in.readString();
        this.updated_time = in.readString();
        this.shares = in.readParcelable(FBShareCount.class.getClassLoader());
        this.likes = in.readParcelable(FBLikes.class.getClassLoader());
        this.comments = in.readParcelable(FBComments.class.getClassLoader());
        this.place = in.readParcelable(FBPlace.class.getClassLoader());
        // Matches the writeTypedList call for child_attachments. A null list comes back as null.
        this.child_attachments = in.createTypedArrayList(FBChildAttachment.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used when FBContainer's readList rebuilds each post from its class name.
     */
    public static final Creator<FBData> CREATOR = new Creator<FBData>() {
        @Override
        public FBData createFromParcel(Parcel source) {
            return new FBData(source);
        }

        @Override
        public FBData[] newArray(int size) {
            return new FBData[size];
        }
    };
}
