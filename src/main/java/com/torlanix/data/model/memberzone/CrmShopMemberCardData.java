/*
 * The shop's card list and tier description travel between screens as one JSON string.
 * writeToParcel serializes the whole object, including every MemberCardInfo and its condition
 * lists, with JsonHelper.gson, and CREATOR parses it back. No per-field parcel code is needed.
 */
package com.torlanix.data.model.memberzone;

import android.os.Parcel;
import android.os.Parcelable;

import com.torlanix.data.JsonHelper;

import java.util.ArrayList;

/**
 * The shop's CRM member cards, lowest level first, and the description of the tier rules.
 * Passed between pages as a Parcelable (written as its JSON form).
 */
public class CrmShopMemberCardData implements Parcelable {
    public ArrayList<MemberCardInfo> MemberCardList;
    public MemberCardSetting MemberCardSetting;

    /** The shop's description of its member tiers (HTML). */
    public static class MemberCardSetting {
        public String Description;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This single writeString pairs with the single readString below. A field added to this
        // class or to MemberCardInfo travels with no change here.
        dest.writeString(JsonHelper.gson.toJson(this));
    }

    public static final Creator<CrmShopMemberCardData> CREATOR = new Creator<CrmShopMemberCardData>() {
        @Override
        public CrmShopMemberCardData createFromParcel(Parcel in) {
            // Builds a new object from the JSON, so the receiver never shares lists with the
            // sender.
            return JsonHelper.gson.fromJson(in.readString(), CrmShopMemberCardData.class);
        }

        @Override
        public CrmShopMemberCardData[] newArray(int size) {
            return new CrmShopMemberCardData[size];
        }
    };
}
