package com.torlanix.data.model.promotion.v3

import android.os.Parcel
import android.os.Parcelable

import com.torlanix.data.model.category.Category
import com.torlanix.data.model.gson.TorlanixDate

/**
 * Parcelable promotion detail. createFromParcel must read fields in exactly the order
 * writeToParcel writes them, because the parcel stores no field names.
 */
data class PromotionEngineDetailData(
    val Description: String,
    val DiscountDescription: String,
    val EndDateTime: TorlanixDate,
    private val IsAPPOnlyPromotion: Boolean,
    val Name: String,
    val NoteList: List<String>,
    private val PromotionEngineType: String,
    private val PromotionId: Int,
    val PromotionTopLabel: String,
    val RuleList: List<String>,
    val StartDateTime: TorlanixDate,
    val CategoryList: List<Category>,
    val PromotionImageUrl: String,
    val IsRegular: Boolean,
    val PromotionEngineMemberTierList: List<PromotionEngineMemberTierList>,
    val IsCyclable: Boolean,
    private val IsMatchedUserScopes: Boolean
) : Parcelable {

    override fun describeContents() = 0

    /**
     * Any field added, removed or reordered here must change at the same spot in CREATOR, or every
     * later read gets the wrong value.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(Description)
        dest.writeString(DiscountDescription)
        dest.writeParcelable(EndDateTime, flags)
        // Booleans go in as 1 or 0 ints, and CREATOR turns any nonzero int back into true.
        dest.writeInt((if (IsAPPOnlyPromotion) 1 else 0))
        dest.writeString(Name)
        dest.writeStringList(NoteList)
        dest.writeString(PromotionEngineType)
        dest.writeInt(PromotionId)
        dest.writeString(PromotionTopLabel)
        dest.writeStringList(RuleList)
        dest.writeParcelable(StartDateTime, flags)
        // The count goes first so the reader knows how many Category items follow. With a count of
        // 0, the range 1..0 is empty and the reader gets an empty list.
        dest.writeInt(CategoryList.size)
        CategoryList.forEach { dest.writeParcelable(it, flags) }
        dest.writeString(PromotionImageUrl)
        dest.writeInt((if (IsRegular) 1 else 0))
        dest.writeInt(PromotionEngineMemberTierList.size)
        // Tiers are written inline with no class name, so the reader has to call
        // PromotionEngineMemberTierList.CREATOR directly rather than readParcelable.
        PromotionEngineMemberTierList.forEach { it.writeToParcel(dest, 0) }
        dest.writeInt((if (IsCyclable) 1 else 0))
        dest.writeInt((if (IsMatchedUserScopes) 1 else 0))
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PromotionEngineDetailData> = object : Parcelable.Creator<PromotionEngineDetailData> {
            override fun createFromParcel(source: Parcel): PromotionEngineDetailData = PromotionEngineDetailData(
                Description = source.readString()!!,
                DiscountDescription = source.readString()!!,
                EndDateTime = source.readParcelable<TorlanixDate>(PromotionEngineDetailData::class.java.classLoader)!!,
                IsAPPOnlyPromotion = source.readInt() != 0,
                Name = source.readString()!!,
                NoteList = source.createStringArrayList()!!,
                PromotionEngineType = source.readString()!!,
                PromotionId = source.readInt(),
                PromotionTopLabel = source.readString()!!,
                RuleList = source.createStringArrayList()!!,
                StartDateTime = source.readParcelable<TorlanixDate>(PromotionEngineDetailData::class.java.classLoader)!!,
                CategoryList = (1..source.readInt()).map { source.readParcelable<Category>(PromotionEngineDetailData::class.java.classLoader)!! },
                PromotionImageUrl = source.readString()!!,
                IsRegular = source.readInt() != 0,
                PromotionEngineMemberTierList = (1..source.readInt()).map { PromotionEngineMemberTierList.CREATOR.createFromParcel(source) },
                IsCyclable = source.readInt() != 0,
                IsMatchedUserScopes = source.readInt() != 0
            )

            override fun newArray(size: Int): Array<PromotionEngineDetailData?> = arrayOfNulls(size)
        }
    }
}
