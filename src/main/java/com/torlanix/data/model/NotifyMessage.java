/*
 * Holds a notification's display and target fields, filled by direct field access and passed
 * between Android components as a Parcelable. A Parcel carries no field names, so writeToParcel
 * and the Parcel constructor must handle the same fields in the same order with matching calls.
 * CREATOR is how the platform rebuilds an instance from a Parcel.
 */
package com.torlanix.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.torlanix.data.model.gson.TorlanixDate;

import java.util.HashMap;

public final class NotifyMessage implements Parcelable {
    public String IconUrl;
    public TorlanixDate DateTime;
    public String Title;
    public String Content;
    public String Type;
    public String TargetUrl;
    public String TargetType;
    public int TargetId;
    public String CustomField1;
    public String CustomField2;
    public String TraceFR;
    public HashMap<String, String> Cbd;
    public String TargetTypeCode;

    public NotifyMessage() { }

    /**
     * Returns 0 because no file descriptors are written.
     */
    public final int describeContents() {
        return 0;
    }

    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.IconUrl);
        dest.writeParcelable(this.DateTime, flags);
        dest.writeString(this.Title);
        dest.writeString(this.Content);
        dest.writeString(this.Type);
        dest.writeString(this.TargetUrl);
        dest.writeString(this.TargetType);
        dest.writeInt(this.TargetId);
        dest.writeString(this.CustomField1);
        dest.writeString(this.CustomField2);
        dest.writeString(this.TraceFR);
        // Cbd goes through Java serialization, which restores it as a HashMap, so the unchecked
        // cast in the reading constructor holds.
        dest.writeSerializable(this.Cbd);
        dest.writeString(this.TargetTypeCode);
    }

    protected NotifyMessage(Parcel in) {
        this.IconUrl = in.readString();
        // The class loader lets the Parcel find TorlanixDate's CREATOR when it rebuilds the nested
        // object; a null DateTime reads back as null.
        this.DateTime = in.readParcelable(TorlanixDate.class.getClassLoader());
        this.Title = in.readString();
        this.Content = in.readString();
        this.Type = in.readString();
        this.TargetUrl = in.readString();
        this.TargetType = in.readString();
        this.TargetId = in.readInt();
        this.CustomField1 = in.readString();
        this.CustomField2 = in.readString();
        this.TraceFR = in.readString();
        this.Cbd = (HashMap<String, String>) in.readSerializable();
        this.TargetTypeCode = in.readString();
    }

    public static final Creator<NotifyMessage> CREATOR = new Creator<NotifyMessage>() {
        public final NotifyMessage createFromParcel(Parcel source) {
            return new NotifyMessage(source);
        }

        public final NotifyMessage[] newArray(int size) {
            return new NotifyMessage[size];
        }
    };
}
