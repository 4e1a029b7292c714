/*
 * Models one activity that applies to a product, built from a promotion, a sale-page gift or an
 * e-coupon, and passed between Android components as a Parcelable. Each source constructor fills
 * the title, label, type and id from its own object. writeToParcel and the Parcel constructor then
 * flatten and rebuild all seven fields in one fixed sequence.
 */
package com.torlanix.product.firstscreen.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torlanix.AppResources;
import com.torlanix.TorlaNixApp;
import com.torlanix.data.model.ecoupon.ECouponDetail;
import com.torlanix.data.model.salepage.SalePageGift;
import com.torlanix.data.model.salepagev2info.Promotion;
import com.torlanix.product.ProductItem;

public class ProductApplicableActivityDetailModel implements Parcelable, ProductItem {

    /**
     * Parcelled by ordinal, so the writer and the reader both depend on this constant order; -1
     * stands for null.
     */
    public enum ApplicableActivityType {
        Promotion, Gift, ECoupon
    }

    public String title;

    @NonNull
    public String typeLabel = "";

    @Nullable
    public String imageUrl;

    public int sellingQty = 0;

    @Nullable
    public ApplicableActivityType activityType = null;

    /**
     * Holds the promotion id, the gift's sale page id or the e-coupon id, depending on
     * activityType.
     */
    public int activityId;

    /**
     * Only the promotion constructor can set this; gift and e-coupon models keep false.
     */
    public boolean promotionEngine = false;


    public ProductApplicableActivityDetailModel(Promotion promotion, @NonNull String label) {
        title = promotion.getName();
        typeLabel = label;
        activityType = ApplicableActivityType.Promotion;
        activityId = promotion.getPromotionId();
        promotionEngine = promotion.isPromotionEngine();
    }

    public ProductApplicableActivityDetailModel(SalePageGift salePageGift) {
        title = salePageGift.Title;
        typeLabel = TorlaNixApp.application.getString(AppResources.StringIds.promotion_type_gift);
        imageUrl = "https:" + salePageGift.PicUrl;
        sellingQty = salePageGift.SellingQty;
        activityType = ApplicableActivityType.Gift;
        activityId = salePageGift.SalePageId;
    }

    public ProductApplicableActivityDetailModel(ECouponDetail eCouponDetail, @NonNull String label) {
        title = eCouponDetail.EcouponWording;
        typeLabel = label;
        activityType = ApplicableActivityType.ECoupon;
        activityId = eCouponDetail.Id;
    }

    /**
     * Fields must be read in exactly the order writeToParcel writes them.
     */
    protected ProductApplicableActivityDetailModel(Parcel in) {
        title = in.readString();
        typeLabel = in.readString();
        imageUrl = in.readString();
        sellingQty = in.readInt();
        int tmpActivityType = in.readInt();
        // Maps the -1 sentinel back to null; any other value indexes values(), so 2 gives ECoupon.
        activityType =
                tmpActivityType == -1 ? null : ApplicableActivityType.values()[tmpActivityType];
        activityId = in.readInt();
        promotionEngine = in.readByte() != 0;
    }

    public static final Creator<ProductApplicableActivityDetailModel> CREATOR = new Creator<ProductApplicableActivityDetailModel>() {
        @Override
        public ProductApplicableActivityDetailModel createFromParcel(Parcel in) {
            return new ProductApplicableActivityDetailModel(in);
        }

        @Override
        public ProductApplicableActivityDetailModel[] newArray(int size) {
            return new ProductApplicableActivityDetailModel[size];
        }
    };

    /**
     * False for null and for an empty string, true for any other string.
     */
    public final boolean hasImageUrl() {
        return this.imageUrl != null && this.imageUrl.length() > 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(title);
        parcel.writeString(typeLabel);
        parcel.writeString(imageUrl);
        parcel.writeInt(sellingQty);
        parcel.writeInt(activityType == null ? -1 : activityType.ordinal());
        parcel.writeInt(activityId);
        // The flag is written as byte 1 or 0 and read back by the Parcel constructor as "not equal
        // to 0".
        parcel.writeByte((byte) (promotionEngine ? 1 : 0));
    }
}
