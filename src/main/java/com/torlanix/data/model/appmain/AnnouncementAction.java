/*
 * Parcelable model of an announcement action with a code, message, id, frequency and a start and
 * end string. Getters and setters cover the first four. Each nullable Integer is parcelled as a
 * one-byte presence flag followed by the value. writeToParcel and the Parcel constructor follow
 * the same field order, so any new field must be added at the same position in both.
 */
package com.torlanix.data.model.appmain;

import android.os.Parcel;
import android.os.Parcelable;

public class AnnouncementAction implements Parcelable {
    
    private Integer Code;
    private String Message;
    private Integer AnnouncementId;
    private String Frequency;
    private String AnnouncedStart;
    private String AnnouncedEnd;

    public Integer getCode() {
        return Code;
    }

    public void setCode(Integer code) {
        this.Code = code;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        this.Message = message;
    }

    public Integer getAnnouncementId() {
        return AnnouncementId;
    }

    public void setAnnouncementId(Integer announcementId) {
        this.AnnouncementId = announcementId;
    }

    public String getFrequency() {
        return Frequency;
    }

    public void setFrequency(String frequency) {
        this.Frequency = frequency;
    }

    protected AnnouncementAction(Parcel in) {
        // A flag of 0 means the Integer was null and no int follows; any other byte means an int
        // follows.
        if (in.readByte() == 0) {
            Code = null;
        } else {
            Code = in.readInt();
        }
        Message = in.readString();
        if (in.readByte() == 0) {
            AnnouncementId = null;
        } else {
            AnnouncementId = in.readInt();
        }
        Frequency = in.readString();
        AnnouncedStart = in.readString();
        AnnouncedEnd = in.readString();
    }

    public AnnouncementAction() {}

    public static final Creator<AnnouncementAction> CREATOR = new Creator<AnnouncementAction>() {
        @Override
        public AnnouncementAction createFromParcel(Parcel in) {
            return new AnnouncementAction(in);
        }

        @Override
        public AnnouncementAction[] newArray(int size) {
            return new AnnouncementAction[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeInt takes a primitive, so unboxing a null would throw NullPointerException; the 0
        // flag stands for null instead. For example, Code 5 is written as byte 1 followed by int
        // 5.
        if (Code == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(Code);
        }
        dest.writeString(Message);
        if (AnnouncementId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(AnnouncementId);
        }
        dest.writeString(Frequency);
        dest.writeString(AnnouncedStart);
        dest.writeString(AnnouncedEnd);
    }
}
