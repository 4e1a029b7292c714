/*
 * Holds the whole sale page reply: shop and category ids, texts, images, SKUs, shipping, payment,
 * promotions, coupons, gifts and price ranges. Gson fills the private fields through their
 * @SerializedName keys, and every getter returns the stored object itself, so any list it returns
 * is the live one. To move between screens the object is parcelled as one JSON string:
 * writeToParcel serialises it with JsonHelper.gson and CREATOR parses that string back, so the
 * Gson mapping is the only format to keep in step.
 */
package com.torlanix.data.model.salepagev2info;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.torlanix.data.JsonHelper;
import com.torlanix.data.model.ecoupon.ECouponShopECoupon;
import com.torlanix.data.model.gson.TorlanixDate;
import com.torlanix.data.model.installment.InstallmentShopInstallmentList;
import com.torlanix.data.model.salepage.SKUPropertySet;
import com.torlanix.data.model.salepage.SalePageGift;
import com.torlanix.data.model.salepage.SalePageImage;
import com.torlanix.data.model.salepage.SalePageMajor;
import com.torlanix.data.model.salepage.SalePageShippingType;

import java.math.BigDecimal;
import java.util.List;

/**
 * Sale page payload of SalePageV2Info, read by Gson; parcelled as its JSON form.
 */
public class Data implements Parcelable {

    /**
     * Rebuilds the object by parsing the string that writeToParcel wrote; no field is read one by
     * one, so the parcelled form is exactly the JSON that JsonHelper.gson produces.
     */
    public static final Parcelable.Creator<Data> CREATOR = new Parcelable.Creator<Data>() {
        @Override
        public Data createFromParcel(Parcel source) {
            // Every field carries @Expose, which Gson honours only when built with
            // excludeFieldsWithoutExposeAnnotation; putting @Expose on any new field keeps it in
            // the parcelled JSON under either setup.
            return JsonHelper.gson.fromJson(source.readString(), Data.class);
        }

        @Override
        public Data[] newArray(int size) {
            return new Data[size];
        }
    };

    /**
     * Primitive ids, counts and flags read 0 or false when the key is missing, so a 0 id cannot be
     * told apart from an absent one.
     */
    @Expose
    @SerializedName("ShopId")
    private int shopId;
    @Expose
    @SerializedName("ShopCategoryId")
    private int shopCategoryId;
    @Expose
    @SerializedName("Id")
    private int id;
    @Expose
    @SerializedName("Title")
    private String title;
    /**
     * Object and list fields have no initialiser, so they are null rather than empty when the
     * reply lacks the key.
     */
    @Expose
    @SerializedName("ImageList")
    private List<SalePageImage> imageList;
    @Expose
    @SerializedName("ShopName")
    private String shopName;
    @Expose
    @SerializedName("SubDescript")
    private String subDescript;
    @Expose
    @SerializedName("HasSKU")
    private boolean hasSKU;
    @Expose
    @SerializedName("MajorList")
    private List<SalePageMajor> majorList;
    @Expose
    @SerializedName("CategoryName")
    private String categoryName;
    @Expose
    @SerializedName("ShortDescription")
    private String shortDescription;
    @Expose
    @SerializedName("SKUPropertySetList")
    private List<SKUPropertySet> sKUPropertySetList;
    @Expose
    @SerializedName("PayProfileTypeDefList")
    private List<String> payProfileTypeDefList;
    @Expose
    @SerializedName("ShippingTypeList")
    private List<SalePageShippingType> shippingTypeList;
    @Expose
    @SerializedName("InstallmentList")
    private List<InstallmentShopInstallmentList> installmentList;
    /**
     * Kept as the raw string from the reply; SalePageRealTimeData carries its own StatusDef in the
     * same raw form.
     */
    @Expose
    @SerializedName("StatusDef")
    private String statusDef;
    @Expose
    @SerializedName("DisplayExcludeECouponDiscount")
    private boolean displayExcludeECouponDiscount;
    @Expose
    @SerializedName("ShowSoldQty")
    private boolean showSoldQty;
    @Expose
    @SerializedName("SoldQty")
    private int soldQty;
    @Expose
    @SerializedName("ShowTradesOrderList")
    private boolean showTradesOrderList;
    @Expose
    @SerializedName("TradesOrderListUri")
    private TradesOrderListUri tradesOrderListUri;
    @Expose
    @SerializedName("SellingStartDateTime")
    private TorlanixDate sellingStartDateTime;
    @Expose
    @SerializedName("ShareToBuy")
    private boolean shareToBuy;
    /**
     * Each Promotion turns its numeric codes into enums as it is read, so this list already holds
     * typed threshold and discount kinds.
     */
    @Expose
    @SerializedName("Promotions")
    private List<Promotion> promotions;
    @Expose
    @SerializedName("ECoupons")
    private List<ECouponShopECoupon> eCoupons;
    @Expose
    @SerializedName("FreeShippingTypeTag")
    private FreeShippingTypeTag freeShippingTypeTag;
    @Expose
    @SerializedName("MainImageVideo")
    private MainImageVideo mainImageVideo;
    @Expose
    @SerializedName("SalePageGiftList")
    private List<SalePageGift> salePageGiftList;
    @Expose
    @SerializedName("PurchaseExtraAmountThreshold")
    private BigDecimal purchaseExtraAmountThreshold;
    @Expose
    @SerializedName("PurchaseExtra")
    private boolean purchaseExtra;
    /**
     * Raw kind string; SalePageKindDef.from turns it into the enum and gives Unknown for null or
     * unlisted values.
     */
    @Expose
    @SerializedName("SalePageKindDef")
    private String salePageKindDef;
    @Expose
    @SerializedName("CanOverseaShipping")
    private boolean canOverseaShipping;
    /**
     * The same six price keys as SalePageRealTimeData, here as part of the static sale page info
     * that callers fall back on when a real-time value is null.
     */
    @Expose
    @SerializedName("Price")
    private BigDecimal price;
    @Expose
    @SerializedName("MinPrice")
    private BigDecimal minPrice;
    @Expose
    @SerializedName("MaxPrice")
    private BigDecimal maxPrice;
    @Expose
    @SerializedName("SuggestPrice")
    private BigDecimal suggestPrice;
    @Expose
    @SerializedName("MinSuggestPrice")
    private BigDecimal minSuggestPrice;
    @Expose
    @SerializedName("MaxSuggestPrice")
    private BigDecimal maxSuggestPrice;
    /**
     * A boxed Boolean, unlike the other flags, so a reply without the key leaves it null rather
     * than false; isAPPOnlyPromotion() returns it as is, and unboxing a null throws
     * NullPointerException.
     */
    @Expose
    @SerializedName("IsAPPOnlyPromotion")
    private Boolean isAPPOnlyPromotion;

    public int getShopId() {
        return shopId;
    }

    public int getShopCategoryId() {
        return shopCategoryId;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public List<SalePageImage> getImageList() {
        return imageList;
    }

    public String getShopName() {
        return shopName;
    }

    public String getSubDescript() {
        return subDescript;
    }

    public boolean getHasSKU() {
        return hasSKU;
    }

    public List<SalePageMajor> getMajorList() {
        return majorList;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    /**
     * Returns the same list Gson filled, not a copy, as the other list getters do.
     */
    public List<SKUPropertySet> getsKUPropertySetList() {
        return sKUPropertySetList;
    }

    public List<String> getPayProfileTypeDefList() {
        return payProfileTypeDefList;
    }

    public List<SalePageShippingType> getShippingTypeList() {
        return shippingTypeList;
    }

    public List<InstallmentShopInstallmentList> getInstallmentList() {
        return installmentList;
    }

    public String getStatusDef() {
        return statusDef;
    }

    public boolean getDisplayExcludeECouponDiscount() {
        return displayExcludeECouponDiscount;
    }

    public boolean getShowSoldQty() {
        return showSoldQty;
    }

    public int getSoldQty() {
        return soldQty;
    }

    public boolean getShowTradesOrderList() {
        return showTradesOrderList;
    }

    public TradesOrderListUri getTradesOrderListUri() {
        return tradesOrderListUri;
    }

    public TorlanixDate getSellingStartDateTime() {
        return sellingStartDateTime;
    }

    public boolean getShareToBuy() {
        return shareToBuy;
    }

    public List<Promotion> getPromotions() {
        return promotions;
    }

    public List<ECouponShopECoupon> geteCoupons() {
        return eCoupons;
    }

    public FreeShippingTypeTag getFreeShippingTypeTag() {
        return freeShippingTypeTag;
    }

    public MainImageVideo getMainImageVideo() {
        return mainImageVideo;
    }

    public List<SalePageGift> getSalePageGiftList() {
        return salePageGiftList;
    }

    public BigDecimal getPurchaseExtraAmountThreshold() {
        return purchaseExtraAmountThreshold;
    }

    public boolean getPurchaseExtra() {
        return purchaseExtra;
    }

    public String getSalePageKindDef() {
        return salePageKindDef;
    }

    public boolean getCanOverseaShipping() {
        return canOverseaShipping;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public BigDecimal getMinPrice() {
        return minPrice;
    }

    public BigDecimal getMaxPrice() {
        return maxPrice;
    }

    public BigDecimal getSuggestPrice() {
        return suggestPrice;
    }

    public BigDecimal getMinSuggestPrice() {
        return minSuggestPrice;
    }

    public BigDecimal getMaxSuggestPrice() {
        return maxSuggestPrice;
    }

    public Boolean isAPPOnlyPromotion() {
        return isAPPOnlyPromotion;
    }

    /**
     * Zero, as the parcel holds only a string and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes a single string and nothing else, matching the single readString in CREATOR; the
        // flags play no part.
        dest.writeString(JsonHelper.gson.toJson(this));
    }

    /**
     * Where the list of buyers of this sale page is shown.
     */
    public static class TradesOrderListUri {
        /**
         * Path is a plain public string, null when the reply omits it; getTradesOrderListUri
         * returns null too when the whole TradesOrderListUri key is absent.
         */
        public String Path;
    }
}
