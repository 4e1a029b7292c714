/*
 * Parcelable model of a v2 promotion for the promotion screens. It holds the identity, text, start
 * and end times, kind codes, flags and image, plus its conditions, target member tiers, categories
 * and a total sale-page count. The parcel constructor mirrors writeToParcel field by field, so
 * both must list the fields in the same order with the same encodings. Dates go through
 * TorlanixDate's own Parcelable, booleans go as ints, and the three lists go as typed lists
 * rebuilt through each element's CREATOR. There are getters only, so nothing changes the fields
 * after creation.
 */
package com.torlanix.data.model.promotion.v2;

import android.os.Parcel;
import android.os.Parcelable;

import com.torlanix.data.model.category.Category;
import com.torlanix.data.model.gson.TorlanixDate;

import java.util.ArrayList;
import java.util.List;

/**
 * A promotion (v2) as the promotion pages show it: name, period, kind, conditions, member tiers,
 * header picture and whether some sale pages are excluded.
 */
public class PromotionV2Data implements Parcelable {
    private int PromotionId;
    private String Name;
    private String Description;
    private TorlanixDate StartDateTime;
    private TorlanixDate EndDateTime;
    private String TypeDef;
    private String DiscountTypeDef;
    private String TargetTypeDef;
    private boolean IsRegular;
    private boolean HasExcludedSalePage;
    private boolean HasPromotionImage;
    private String PromotionImageUrl;
    /**
     * The lists start empty on construction; after unparcelling, a list that was written as null
     * comes back null.
     */
    private List<PromotionConditionList> ConditionList = new ArrayList<>();
    private List<PromotionTargetMemberTierList> PromotionTargetMemberTierList = new ArrayList<>();
    private List<Category> CategoryList = new ArrayList<>();
    private int TotalSalePageCountForAllCategory;

    public PromotionV2Data() {
    }

    protected PromotionV2Data(Parcel in) {
        PromotionId = in.readInt();
        Name = in.readString();
        Description = in.readString();
        // readParcelable needs a class loader to find TorlanixDate's creator, so the class's own
        // loader is passed.
        StartDateTime = in.readParcelable(TorlanixDate.class.getClassLoader());
        EndDateTime = in.readParcelable(TorlanixDate.class.getClassLoader());
        TypeDef = in.readString();
        DiscountTypeDef = in.readString();
        TargetTypeDef = in.readString();
        // Booleans travel as ints, and any non-zero value read counts as true, matching the 1 or 0
        // written below.
        IsRegular = in.readInt() != 0;
        HasExcludedSalePage = in.readInt() != 0;
        HasPromotionImage = in.readInt() != 0;
        PromotionImageUrl = in.readString();
        ConditionList = in.createTypedArrayList(PromotionConditionList.CREATOR);
        // The fully qualified name is needed because the field PromotionTargetMemberTierList
        // obscures the class of the same name in this expression.
        PromotionTargetMemberTierList = in.createTypedArrayList(com.torlanix.data.model.promotion.v2.PromotionTargetMemberTierList.CREATOR);
        CategoryList = in.createTypedArrayList(Category.CREATOR);
        TotalSalePageCountForAllCategory = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(PromotionId);
        dest.writeString(Name);
        dest.writeString(Description);
        // The flags are passed on so that TorlanixDate's writeToParcel sees the same write
        // context.
        dest.writeParcelable(StartDateTime, flags);
        dest.writeParcelable(EndDateTime, flags);
        dest.writeString(TypeDef);
        dest.writeString(DiscountTypeDef);
        dest.writeString(TargetTypeDef);
        dest.writeInt(IsRegular ? 1 : 0);
        dest.writeInt(HasExcludedSalePage ? 1 : 0);
        dest.writeInt(HasPromotionImage ? 1 : 0);
        dest.writeString(PromotionImageUrl);
        // writeTypedList writes the count and then each element through its own writeToParcel;
        // createTypedArrayList undoes this with the matching CREATOR.
        dest.writeTypedList(ConditionList);
        dest.writeTypedList(PromotionTargetMemberTierList);
        dest.writeTypedList(CategoryList);
        dest.writeInt(TotalSalePageCountForAllCategory);
    }

    public int getPromotionId() {
        return PromotionId;
    }

    public String getName() {
        return Name;
    }

    public String getDescription() {
        return Description;
    }

    public TorlanixDate getStartDateTime() {
        return StartDateTime;
    }

    public TorlanixDate getEndDateTime() {
        return EndDateTime;
    }

    public String getTypeDef() {
        return TypeDef;
    }

    public String getDiscountTypeDef() {
        return DiscountTypeDef;
    }

    public String getTargetTypeDef() {
        return TargetTypeDef;
    }

    public boolean isRegular() {
        return IsRegular;
    }

    public boolean isHasExcludedSalePage() {
        return HasExcludedSalePage;
    }

    public boolean isHasPromotionImage() {
        return HasPromotionImage;
    }

    public String getPromotionImageUrl() {
        return PromotionImageUrl;
    }

    public List<PromotionConditionList> getConditionList() {
        return ConditionList;
    }

    public List<com.torlanix.data.model.promotion.v2.PromotionTargetMemberTierList> getPromotionTargetMemberTierList() {
        return PromotionTargetMemberTierList;
    }

    /**
     * The shop categories the promotion's sale pages are in, each with its sale-page count.
     */
    public List<Category> getCategory() {
        // Returns CategoryList itself, so changes made by the caller show in this object.
        return CategoryList;
    }

    public int getTotalSalePageCountForAllCategory() {
        // The total across all categories comes as its own field rather than being summed from
        // CategoryList.
        return TotalSalePageCountForAllCategory;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PromotionV2Data> CREATOR = new Creator<PromotionV2Data>() {
        @Override
        public PromotionV2Data createFromParcel(Parcel in) {
            return new PromotionV2Data(in);
        }

        @Override
        public PromotionV2Data[] newArray(int size) {
            return new PromotionV2Data[size];
        }
    };
}
