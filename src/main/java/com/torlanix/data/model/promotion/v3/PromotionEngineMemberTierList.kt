/*
 * One member tier of a promotion, parcelled as an int, a string and an int, in that order.
 */
package com.torlanix.data.model.promotion.v3

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class PromotionEngineMemberTierList(
    private val CrmShopMemberCardId: Int,
    @SerializedName("CrmShopMemberCardName") val crmShopMemberCardName: String,
    private val Id: Int
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The detail class writes tiers by calling this method directly and reads them back through
     * CREATOR, so this order alone defines the tier's parcel layout.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(CrmShopMemberCardId)
        parcel.writeString(crmShopMemberCardName)
        parcel.writeInt(Id)
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android requires.
     */
    companion object CREATOR : Parcelable.Creator<PromotionEngineMemberTierList> {
        override fun createFromParcel(parcel: Parcel): PromotionEngineMemberTierList {
            // A null name read throws NullPointerException at !!.
            return PromotionEngineMemberTierList(parcel.readInt(), parcel.readString()!!, parcel.readInt())
        }

        override fun newArray(size: Int): Array<PromotionEngineMemberTierList?> {
            return arrayOfNulls(size)
        }
    }
}
