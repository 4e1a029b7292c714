/*
 * Parcelable holder of a member tier's card id and name. writeToParcel writes the id and then the
 * name, and the parcel constructor reads them back in that order. CREATOR lets PromotionV2Data
 * rebuild a typed list of these.
 */
package com.torlanix.data.model.promotion.v2;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A CRM member tier a promotion is for.
 */
public class PromotionTargetMemberTierList implements Parcelable {
    /**
     * The card id has no getter; it is kept here so it survives parcelling.
     */
    private int CrmShopMemberCardId;
    private String CrmShopMemberCardName;

    public PromotionTargetMemberTierList() {
    }

    protected PromotionTargetMemberTierList(Parcel in) {
        CrmShopMemberCardId = in.readInt();
        // readString returns null when null was written, so the name can be null after a round
        // trip.
        CrmShopMemberCardName = in.readString();
    }

    public String getCrmShopMemberCardName() {
        return CrmShopMemberCardName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(CrmShopMemberCardId);
        dest.writeString(CrmShopMemberCardName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PromotionTargetMemberTierList> CREATOR = new Creator<PromotionTargetMemberTierList>() {
        @Override
        public PromotionTargetMemberTierList createFromParcel(Parcel in) {
            return new PromotionTargetMemberTierList(in);
        }

        @Override
        public PromotionTargetMemberTierList[] newArray(int size) {
            return new PromotionTargetMemberTierList[size];
        }
    };
}
