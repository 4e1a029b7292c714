/*
 * Tier record that crosses between screens as one JSON string. writeToParcel serializes the whole
 * object with JsonHelper.gson, and CREATOR parses it back. Every field, including the nested
 * DailySummary, travels without per-field parcel code.
 */
package com.torlanix.data.model.memberzone;

import android.os.Parcel;
import android.os.Parcelable;

import com.torlanix.data.JsonHelper;
import com.torlanix.data.model.gson.TorlanixDate;

/**
 * The member's CRM tier: the card held, its level and end date, and the trades summed towards it.
 * Passed between pages as a Parcelable (written as its JSON form).
 */
public class CrmMemberTier implements Parcelable {
    public int MemberCardId;
    public int MemberCardLevel;
    public String MemberCardName;
    public String MemberCardImagePath;
    public TorlanixDate StartDateTime;
    public TorlanixDate EndDateTime;
    public TorlanixDate TradesSumEndDateTime;
    public DailySummary DailySummary;

    /** The trades summed for the tier, as of the update date. */
    public static class DailySummary {
        public double TradesSum;
        public String UpdatedDate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This single writeString pairs with the single readString in createFromParcel, so new
        // fields need no change here.
        dest.writeString(JsonHelper.gson.toJson(this));
    }

    public static final Creator<CrmMemberTier> CREATOR = new Creator<CrmMemberTier>() {
        @Override
        public CrmMemberTier createFromParcel(Parcel in) {
            // Gives a new object built from the JSON, not the sender's instance.
            return JsonHelper.gson.fromJson(in.readString(), CrmMemberTier.class);
        }

        @Override
        public CrmMemberTier[] newArray(int size) {
            return new CrmMemberTier[size];
        }
    };
}
