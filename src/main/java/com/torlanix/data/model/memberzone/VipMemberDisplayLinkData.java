/*
 * Describes a display link for VIP members: a group name, display text, an enable flag and a list
 * of show positions. Gson reads them from fields marked with Expose and SerializedName. The object
 * passes through Android parcels with the four values written and read in the same order. The
 * enable flag is a boxed Boolean, so a caller can see null when the key was absent, not just true
 * or false.
 */
package com.torlanix.data.model.memberzone;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VipMemberDisplayLinkData implements Parcelable {

    public VipMemberDisplayLinkData() {
    }

    @Expose
    @SerializedName("GroupName")
    private String groupName;

    @Expose
    @SerializedName("DisplayText")
    private String displayText;

    @Expose
    @SerializedName("IsEnable")
    private Boolean isEnable;

    @Expose
    @SerializedName("ShowPositions")
    private List<String> positionToggles;

    public String getGroupName() {
        return groupName;
    }

    public String getDisplayText() {
        return displayText;
    }

    /**
     * Returns the boxed flag, which may be null; unboxing it straight into a condition would throw
     * NullPointerException.
     */
    public Boolean getIsEnable() {
        return isEnable;
    }

    public List<String> getPositionToggles() {
        return positionToggles;
    }

    /**
     * readValue keeps a null enable flag as null, and createStringArrayList returns null when
     * writeStringList was given a null list, so both absent states survive the round trip.
     */
    protected VipMemberDisplayLinkData(Parcel in) {
        this.groupName = in.readString();
        this.displayText = in.readString();
        this.isEnable = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.positionToggles = in.createStringArrayList();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.groupName);
        dest.writeString(this.displayText);
        dest.writeValue(this.isEnable);
        dest.writeStringList(this.positionToggles);
    }

    public static final Parcelable.Creator<VipMemberDisplayLinkData> CREATOR = new Parcelable.Creator<VipMemberDisplayLinkData>() {
        @Override
        public final VipMemberDisplayLinkData createFromParcel(Parcel source) {
            return new VipMemberDisplayLinkData(source);
        }

        @Override
        public final VipMemberDisplayLinkData[] newArray(int size) {
            return new VipMemberDisplayLinkData[size];
        }
    };
}
