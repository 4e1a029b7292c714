/*
 * Carries one consumption line through a Parcel, so a list of them can travel in fragment
 * arguments, as OtherConsumeFragment reads them. writeToParcel and the Parcel constructor must
 * handle the fields in the same order and form, because a Parcel holds no field names.
 */
package com.torlanix.memberzone.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One line of a consumption record: title and value, the ConsumeCategory value it is shown as,
 * and the extras some lines carry.
 */
public class MemberConsumeInfo implements Parcelable {
    public String title;
    public String value;
    public String subTitle;
    public String category;
    public boolean hasDetail;
    public boolean locationVip;
    public String limitDate;
    public boolean isPoint;

    public MemberConsumeInfo() {
    }

    /**
     * Reads in writeToParcel's order: four strings, two flag bytes, a string, then a flag byte; a
     * new field must go at the same place on both sides.
     */
    protected MemberConsumeInfo(Parcel in) {
        title = in.readString();
        value = in.readString();
        subTitle = in.readString();
        category = in.readString();
        hasDetail = in.readByte() != 0;
        locationVip = in.readByte() != 0;
        limitDate = in.readString();
        isPoint = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(value);
        dest.writeString(subTitle);
        dest.writeString(category);
        // Each boolean goes out as one byte, 1 or 0, and comes back true for any non-zero byte.
        dest.writeByte((byte) (hasDetail ? 1 : 0));
        dest.writeByte((byte) (locationVip ? 1 : 0));
        dest.writeString(limitDate);
        dest.writeByte((byte) (isPoint ? 1 : 0));
    }

    /**
     * The Parcelable CREATOR that getParcelableArrayList uses to rebuild single items and arrays.
     */
    public static final Creator<MemberConsumeInfo> CREATOR = new Creator<MemberConsumeInfo>() {
        @Override
        public MemberConsumeInfo createFromParcel(Parcel in) {
            return new MemberConsumeInfo(in);
        }

        @Override
        public MemberConsumeInfo[] newArray(int size) {
            return new MemberConsumeInfo[size];
        }
    };
}
