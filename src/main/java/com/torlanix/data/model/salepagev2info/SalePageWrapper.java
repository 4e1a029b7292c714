/*
 * Bundles up to three sources for one sale page (the main info, the additional info and the
 * real-time data) behind a single object of read-only getters, so callers need not know which
 * source holds a value. Price and status getters try the real-time data first, then the main info,
 * and otherwise return a default. Most other getters read only the main info or only the
 * additional info, and return an empty string, an empty list, zero, false or null when that source
 * is absent. The object travels through a Parcel, and writeToParcel and the Parcel constructor
 * must keep the same field order.
 */
package com.torlanix.data.model.salepagev2info;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torlanix.data.model.ecoupon.ECouponShopECoupon;
import com.torlanix.data.model.gson.TorlanixDate;
import com.torlanix.data.model.installment.InstallmentShopInstallmentList;
import com.torlanix.data.model.salepage.SKUPropertySet;
import com.torlanix.data.model.salepage.SalePageGift;
import com.torlanix.data.model.salepage.SalePageImage;
import com.torlanix.data.model.salepage.SalePageMajor;
import com.torlanix.data.model.salepage.SalePageNotKeyProperty;
import com.torlanix.data.model.salepage.SalePageRealTimeData;
import com.torlanix.data.model.salepage.SalePageShippingType;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class SalePageWrapper implements Parcelable {

    /**
     * Built with the no-argument constructor, so all three fields are null; getters that
     * null-check their source return their defaults for it.
     */
    public static final SalePageWrapper EMPTY = new SalePageWrapper();

    /**
     * Base source for identity, text, lists and flags, and the last fallback for prices and
     * status.
     */
    @NonNull
    private SalePageV2Info mSalePageInfo;
    @Nullable
    private SalePageAdditionalInfo mSalePageAdditionalInfo;
    /**
     * When set, its non-null prices and status win over the matching values in mSalePageInfo.
     */
    @Nullable
    private SalePageRealTimeData mSalePageRealTimeData;

    /**
     * Leaves the additional info and real-time data null, so prices fall back to the info's data
     * block, while the description, not-key properties and second-screen video return their
     * defaults.
     */
    public SalePageWrapper(SalePageV2Info salepageInfo) {
        this.mSalePageInfo = salepageInfo;
    }

    public SalePageWrapper(SalePageV2Info salepageInfo, SalePageAdditionalInfo salePageAdditionalInfo, SalePageRealTimeData salePageRealTimeData) {
        this.mSalePageInfo = salepageInfo;
        this.mSalePageAdditionalInfo = salePageAdditionalInfo;
        this.mSalePageRealTimeData = salePageRealTimeData;
    }

    @NonNull
    public SalePageV2Info getSalePageInfo() {
        return mSalePageInfo;
    }

    /**
     * Returns null rather than an empty string when there is no info.
     */
    public String getSalePageV2InfoReturnCode() {
        if (mSalePageInfo != null) {
            return mSalePageInfo.getReturnCode();
        }
        return null;
    }

    /**
     * Resolves in three steps: the real-time price if non-null, else the price in the info's data
     * block, else BigDecimal.ZERO. For example, a null real-time price and a data price of 199
     * give 199, and both null give 0, so a zero result can also mean no price was found.
     */
    @NonNull
    public BigDecimal getPrice() {
        if (mSalePageRealTimeData != null && mSalePageRealTimeData.getPrice() != null) {
            return mSalePageRealTimeData.getPrice();
        } else if (mSalePageInfo.getData() != null && mSalePageInfo.getData().getPrice() != null) {
            return mSalePageInfo.getData().getPrice();
        }

        return BigDecimal.ZERO;
    }

    /**
     * Resolved on its own, like getMaxPrice, so the minimum can come from real-time data while the
     * maximum comes from the info's data block.
     */
    @NonNull
    public BigDecimal getMinPrice() {
        if (mSalePageRealTimeData != null && mSalePageRealTimeData.getMinPrice() != null) {
            return mSalePageRealTimeData.getMinPrice();
        } else if (mSalePageInfo.getData() != null && mSalePageInfo.getData().getMinPrice() != null) {
            return mSalePageInfo.getData().getMinPrice();
        }

        return BigDecimal.ZERO;
    }

    @NonNull
    public BigDecimal getMaxPrice() {
        if (mSalePageRealTimeData != null && mSalePageRealTimeData.getMaxPrice() != null) {
            return mSalePageRealTimeData.getMaxPrice();
        } else if (mSalePageInfo.getData() != null && mSalePageInfo.getData().getMaxPrice() != null) {
            return mSalePageInfo.getData().getMaxPrice();
        }

        return BigDecimal.ZERO;
    }

    /**
     * Same real-time, then data block, then zero fallback as getPrice, applied to the suggested
     * price.
     */
    @NonNull
    public BigDecimal getSuggestPrice() {
        if (mSalePageRealTimeData != null && mSalePageRealTimeData.getSuggestPrice() != null) {
            return mSalePageRealTimeData.getSuggestPrice();
        } else if (mSalePageInfo.getData() != null && mSalePageInfo.getData().getSuggestPrice() != null) {
            return mSalePageInfo.getData().getSuggestPrice();
        }

        return BigDecimal.ZERO;
    }

    @NonNull
    public BigDecimal getMinSuggestPrice() {
        if (mSalePageRealTimeData != null && mSalePageRealTimeData.getMinSuggestPrice() != null) {
            return mSalePageRealTimeData.getMinSuggestPrice();
        } else if (mSalePageInfo.getData() != null && mSalePageInfo.getData().getMinSuggestPrice() != null) {
            return mSalePageInfo.getData().getMinSuggestPrice();
        }

        return BigDecimal.ZERO;
    }

    @NonNull
    public BigDecimal getMaxSuggestPrice() {
        if (mSalePageRealTimeData != null && mSalePageRealTimeData.getMaxSuggestPrice() != null) {
            return mSalePageRealTimeData.getMaxSuggestPrice();
        } else if (mSalePageInfo.getData() != null && mSalePageInfo.getData().getMaxSuggestPrice() != null) {
            return mSalePageInfo.getData().getMaxSuggestPrice();
        }

        return BigDecimal.ZERO;
    }

    /**
     * Identifier getters return 0 when there is no info.
     */
    public int getShopId() {
        if (mSalePageInfo != null) {
            return mSalePageInfo.getShopId();
        }
        return 0;
    }

    public int getShopCategoryId() {
        if (mSalePageInfo != null) {
            return mSalePageInfo.getShopCategoryId();
        }
        return 0;
    }

    public int getSalePageId() {
        if (mSalePageInfo != null) {
            return mSalePageInfo.getSalePageId();
        }
        return 0;
    }

    public String getTitle() {
        if (mSalePageInfo != null) {
            return mSalePageInfo.getTitle();
        }
        return "";
    }

    /**
     * Copies into a new ArrayList, so adding or removing elements on the result leaves the info's
     * own list unchanged; the image objects themselves are shared.
     */
    public ArrayList<SalePageImage> getImageList() {
        if (mSalePageInfo != null) {
            return new ArrayList<>(mSalePageInfo.getImageList());
        }
        return new ArrayList<>();
    }

    public String getPicURL() {
        if (mSalePageInfo != null) {
            return mSalePageInfo.getPicURL();
        }
        return "";
    }

    public String getShopName() {
        if (mSalePageInfo != null) {
            return mSalePageInfo.getShopName();
        }
        return "";
    }

    public String getSubDescript() {
        if (mSalePageInfo != null) {
            return mSalePageInfo.getSubDescript();
        }
        return "";
    }

    /**
     * Comes from the additional info, so it is empty when the wrapper was built with only the main
     * info.
     */
    public String getSaleProductDescContent() {
        if (mSalePageAdditionalInfo != null) {
            return mSalePageAdditionalInfo.getSaleProductDescContent();
        }
        return "";
    }

    public boolean hasSKU() {
        if (mSalePageInfo != null) {
            return mSalePageInfo.hasSKU();
        }
        return false;
    }

    /**
     * Returns whatever list the info returns, without a copy made here, unlike getImageList and
     * getPayProfileTypeDefList.
     */
    public ArrayList<SalePageMajor> getMajorList() {
        if (mSalePageInfo != null) {
            return mSalePageInfo.getMajorList();
        }
        return new ArrayList<>();
    }

    /**
     * Returns null, not an empty string, when there is no info.
     */
    public String getShopCategoryText() {
        if (mSalePageInfo != null) {
            return mSalePageInfo.getShopCategoryText();
        }
        return null;
    }

    public String getShortDescription() {
        if (mSalePageInfo != null) {
            return mSalePageInfo.getShortDescription();
        }
        return null;
    }

    public ArrayList<SKUPropertySet> getSKUPropertySetList() {
        if (mSalePageInfo != null) {
            return mSalePageInfo.getSKUPropertySetList();
        }
        return new ArrayList<>();
    }

    /**
     * Shallow copy, so changes to the returned list do not reach the info.
     */
    public ArrayList<String> getPayProfileTypeDefList() {
        if (mSalePageInfo != null) {
            return new ArrayList<>(mSalePageInfo.getPayProfileTypeDefList());
        }
        return new ArrayList<>();
    }

    public ArrayList<SalePageShippingType> getShippingTypeList() {
        if (mSalePageInfo != null) {
            return mSalePageInfo.getShippingTypeList();
        }
        return new ArrayList<>();
    }

    /**
     * Shallow copy, like getImageList.
     */
    public ArrayList<InstallmentShopInstallmentList> getInstallmentList() {
        if (mSalePageInfo != null) {
            return new ArrayList<>(mSalePageInfo.getInstallmentList());
        }
        return new ArrayList<>();
    }

    /**
     * Real-time status wins when non-null, else the info's status, else an empty string.
     */
    public String getStatusDef() {
        if (mSalePageRealTimeData != null && mSalePageRealTimeData.getStatusDef() != null) {
            return mSalePageRealTimeData.getStatusDef();
        } else if (mSalePageInfo.getStatusDef() != null) {
            return mSalePageInfo.getStatusDef();
        }

        return "";
    }

    public boolean isDisplayExcludeECouponDiscount() {
        if (mSalePageInfo != null) {
            return mSalePageInfo.isDisplayExcludeECouponDiscount();
        }
        return false;
    }

    public boolean isShowSoldQty() {
        if (mSalePageInfo != null) {
            return mSalePageInfo.isShowSoldQty();
        }
        return false;
    }

    public int getSoldQty() {
        if (mSalePageInfo != null) {
            return mSalePageInfo.getSoldQty();
        }
        return 0;
    }

    public boolean isShowTradesOrderList() {
        if (mSalePageInfo != null) {
            return mSalePageInfo.isShowTradesOrderList();
        }
        return false;
    }

    public String getTradesOrderListUri() {
        if (mSalePageInfo != null) {
            return mSalePageInfo.getTradesOrderListUri();
        }
        return "";
    }

    /**
     * Null when there is no info, so callers must check before using the date.
     */
    public TorlanixDate getSellingStartDateTime() {
        if (mSalePageInfo != null) {
            return mSalePageInfo.getSellingStartDateTime();
        }
        return null;
    }

    public boolean isShareToBuy() {
        if (mSalePageInfo != null) {
            return mSalePageInfo.isShareToBuy();
        }
        return false;
    }

    public List<Promotion> getPromotions() {
        if (mSalePageInfo != null) {
            return mSalePageInfo.getPromotions();
        }
        return new ArrayList<>();
    }

    public List<SalePageGift> getGifts() {
        if (mSalePageInfo != null) {
            return mSalePageInfo.getGifts();
        }
        return new ArrayList<>();
    }

    public List<ECouponShopECoupon> getECoupons() {
        if (mSalePageInfo != null) {
            return mSalePageInfo.getECoupons();
        }
        return new ArrayList<>();
    }

    public String getFreeShippingTag() {
        if (mSalePageInfo != null) {
            return mSalePageInfo.getFreeShippingTag();
        }
        return null;
    }

    public boolean getCanOverseaShipping() {
        return mSalePageInfo.getCanOverseaShipping();
    }

    /**
     * Read from the additional info, not the main info.
     */
    public ArrayList<SalePageNotKeyProperty> getNotKeyPropertyList() {
        if (mSalePageAdditionalInfo != null) {
            return mSalePageAdditionalInfo.getNotKeyPropertyList();
        }
        return new ArrayList<>();
    }

    public Double getPurchaseExtraAmountThreshold() {
        return mSalePageInfo.getPurchaseExtraAmountThreshold();
    }

    public boolean getIsPurchaseExtra() {
        return mSalePageInfo.getIsPurchaseExtra();
    }

    /**
     * Only the Hidden kind yields true; Normal, Unknown and any other value give false.
     */
    public boolean isHiddenSalePage() {
        SalePageKindDef kindDef = SalePageKindDef.from(mSalePageInfo.getSalePageKindDef());
        switch (kindDef) {
            case Hidden:
                return true;
            case Normal:
            case Unknown:
                return false;
            default:
                return false;
        }
    }

    /**
     * The second-screen video comes from the additional info, while the first-screen videos come
     * from the main info; null when the source or its video is missing.
     */
    @Nullable
    public String getSecondScreenYoutubeURL(){
        MainImageVideo mainImageVideo = getSecondScreenMainVideo();

        if (mainImageVideo != null) {
            return mainImageVideo.getVideoUrl();
        }
        return null;
    }

    private MainImageVideo getSecondScreenMainVideo(){
        if (mSalePageAdditionalInfo != null) {
            return mSalePageAdditionalInfo.getMainImageVideo();
        }
        return null;
    }

    @Nullable
    public  String getFirstScreenLeadingYoutubeURL(){
        MainImageVideo mainImageVideo = getMainImageVideo();

        if (mainImageVideo != null) {
            return mainImageVideo.getVideoUrl();
        }
        return null;
    }

    private MainImageVideo getMainImageVideo(){
        if (mSalePageInfo != null) {
            return mSalePageInfo.getMainImageVideo();
        }
        return null;
    }

    /**
     * Goes through the same getMainImageVideo as getFirstScreenLeadingYoutubeURL, so both return
     * the same URL.
     */
    @Nullable
    public String getFirstScreenTailingYoutubeURL(){
        MainImageVideo mainImageVideo = getMainImageVideo();

        if (mainImageVideo != null) {
            return mainImageVideo.getVideoUrl();
        }
        return null;
    }

    /**
     * The data block's flag is nullable and is unboxed only after the null check; a missing data
     * block or flag yields false.
     */
    @NonNull
    public boolean isAPPOnlyPromotion() {
        if (mSalePageInfo.getData() != null && mSalePageInfo.getData().isAPPOnlyPromotion()!= null) {
            return mSalePageInfo.getData().isAPPOnlyPromotion();
        }

        return false;
    }

    /**
     * Leaves every field null; this is how EMPTY is built.
     */
    public SalePageWrapper() {
        // Create empty object
    }

    /**
     * Returns 0 because no file descriptors are written to the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the three fields in a fixed order; writeParcelable accepts null, so absent sources
     * are read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.mSalePageInfo, flags);
        dest.writeParcelable(this.mSalePageAdditionalInfo, flags);
        dest.writeParcelable(this.mSalePageRealTimeData, flags);
    }

    /**
     * Must read in exactly the order writeToParcel wrote, or values land in the wrong fields. Each
     * read uses its own class's loader so the nested Parcelable can be rebuilt.
     */
    protected SalePageWrapper(Parcel in) {
        this.mSalePageInfo = in.readParcelable(SalePageV2Info.class.getClassLoader());
        this.mSalePageAdditionalInfo = in.readParcelable(SalePageAdditionalInfo.class.getClassLoader());
        this.mSalePageRealTimeData = in.readParcelable(SalePageRealTimeData.class.getClassLoader());
    }

    /**
     * Android uses this creator to rebuild wrappers and arrays of them from a Parcel.
     */
    public static final Parcelable.Creator<SalePageWrapper> CREATOR = new Parcelable.Creator<SalePageWrapper>() {
        @Override
        public SalePageWrapper createFromParcel(Parcel source) {
            return new SalePageWrapper(source);
        }

        @Override
        public SalePageWrapper[] newArray(int size) {
            return new SalePageWrapper[size];
        }
    };
}
