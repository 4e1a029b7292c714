/*
 * Holds one promotion's details as Gson reads them from the JSON keys in the annotations, and
 * flattens them into an Android Parcel to pass between components. writeToParcel writes the fields
 * in a fixed sequence, and CREATOR.createFromParcel reads them back in that same sequence, so the
 * two must always change together. Each list is written with its size first. Nested member tiers
 * go through their own Parcelable methods.
 */
package com.torlanix.data.model.promotion.v3

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

import com.torlanix.data.model.category.Category
import com.torlanix.data.model.gson.TorlanixDate

data class PromotionEngineDetailData(
    @SerializedName("Description") val description: String,
    @SerializedName("DiscountDescription") val discountDescription: String,
    @SerializedName("EndDateTime") val endDateTime: TorlanixDate,
    private val IsAPPOnlyPromotion: Boolean,
    @SerializedName("Name") val name: String,
    @SerializedName("NoteList") val noteList: List<String>,
    private val PromotionEngineType: String,
    private val PromotionId: Int,
    @SerializedName("PromotionTopLabel") val promotionTopLabel: String,
    @SerializedName("RuleList") val ruleList: List<String>,
    @SerializedName("StartDateTime") val startDateTime: TorlanixDate,
    @SerializedName("CategoryList") val categoryList: List<Category>,
    @SerializedName("PromotionImageUrl") val promotionImageUrl: String,
    @SerializedName("IsRegular") val isRegular: Boolean,
    @SerializedName("PromotionEngineMemberTierList") val promotionEngineMemberTierList: List<PromotionEngineMemberTierList>,
    @SerializedName("IsCyclable") val isCyclable: Boolean,
    private val IsMatchedUserScopes: Boolean
) : Parcelable {

    /**
     * Returns 0 because no field holds a file descriptor or any other special object.
     */
    override fun describeContents() = 0

    /**
     * Each write must match the read at the same position in createFromParcel. Adding, dropping or
     * reordering one write shifts every later read and garbles the rest of the object.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(description)
        dest.writeString(discountDescription)
        dest.writeParcelable(endDateTime, flags)
        // Booleans are written as 1 or 0, and they are read back as true for any nonzero int.
        dest.writeInt((if (IsAPPOnlyPromotion) 1 else 0))
        dest.writeString(name)
        dest.writeStringList(noteList)
        dest.writeString(PromotionEngineType)
        dest.writeInt(PromotionId)
        dest.writeString(promotionTopLabel)
        dest.writeStringList(ruleList)
        dest.writeParcelable(startDateTime, flags)
        // The count comes before the items so the reader knows how many to take. For two
        // categories this writes 2, then two parcelables, each preceded by its class name through
        // writeParcelable.
        dest.writeInt(categoryList.size)
        categoryList.forEach { dest.writeParcelable(it, flags) }
        dest.writeString(promotionImageUrl)
        dest.writeInt((if (isRegular) 1 else 0))
        dest.writeInt(promotionEngineMemberTierList.size)
        // Tiers are written with no class name or null marker, so the reader must call the tier
        // CREATOR directly rather than readParcelable.
        promotionEngineMemberTierList.forEach { it.writeToParcel(dest, 0) }
        dest.writeInt((if (isCyclable) 1 else 0))
        dest.writeInt((if (IsMatchedUserScopes) 1 else 0))
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PromotionEngineDetailData> = object : Parcelable.Creator<PromotionEngineDetailData> {
            // Every String, list and parcelable read is forced with !!, so a null read throws
            // NullPointerException. The class's own loader lets readParcelable resolve the class
            // name stored by writeParcelable. Counted lists are rebuilt by mapping over 1..count:
            // a count of 2 reads two items, and a count of 0 gives the empty range 1..0 and so an
            // empty list.
            override fun createFromParcel(source: Parcel): PromotionEngineDetailData = PromotionEngineDetailData(
                description = source.readString()!!,
                discountDescription = source.readString()!!,
                endDateTime = source.readParcelable<TorlanixDate>(PromotionEngineDetailData::class.java.classLoader)!!,
                IsAPPOnlyPromotion = source.readInt() != 0,
                name = source.readString()!!,
                noteList = source.createStringArrayList()!!,
                PromotionEngineType = source.readString()!!,
                PromotionId = source.readInt(),
                promotionTopLabel = source.readString()!!,
                ruleList = source.createStringArrayList()!!,
                startDateTime = source.readParcelable<TorlanixDate>(PromotionEngineDetailData::class.java.classLoader)!!,
                categoryList = (1..source.readInt()).map { source.readParcelable<Category>(PromotionEngineDetailData::class.java.classLoader)!! },
                promotionImageUrl = source.readString()!!,
                isRegular = source.readInt() != 0,
                promotionEngineMemberTierList = (1..source.readInt()).map { PromotionEngineMemberTierList.CREATOR.createFromParcel(source) },
                isCyclable = source.readInt() != 0,
                IsMatchedUserScopes = source.readInt() != 0
            )

            // Returns an array of the requested size filled with nulls.
            override fun newArray(size: Int): Array<PromotionEngineDetailData?> = arrayOfNulls(size)
        }
    }
}
