/*
 * Models the main sale-page response that Gson parses from ReturnCode, Data and Message, and
 * passes it between Android components as a Parcelable. Package-private accessors expose the
 * fields of the nested Data object. Each checks it for null first and then falls back to 0, false,
 * an empty string, null or a new empty list. List accessors hand back fresh ArrayList copies, so
 * callers can change them without touching the stored data.
 */
package com.torlanix.data.model.salepagev2info;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.torlanix.data.model.ecoupon.ECouponShopECoupon;
import com.torlanix.data.model.gson.TorlanixDate;
import com.torlanix.data.model.installment.InstallmentShopInstallmentList;
import com.torlanix.data.model.salepage.SKUPropertySet;
import com.torlanix.data.model.salepage.SalePageGift;
import com.torlanix.data.model.salepage.SalePageImage;
import com.torlanix.data.model.salepage.SalePageMajor;
import com.torlanix.data.model.salepage.SalePageShippingType;

import java.util.ArrayList;
import java.util.List;

public class SalePageV2Info implements Parcelable {
    /**
     * Rebuilds an instance through the default constructor and sets the three fields directly. It
     * reads them with readValue in the same order writeToParcel writes them.
     */
    public static final Parcelable.Creator<SalePageV2Info> CREATOR = new Parcelable.Creator<SalePageV2Info>() {

        @SuppressWarnings({"unchecked"})
        public SalePageV2Info createFromParcel(Parcel in) {
            SalePageV2Info instance = new SalePageV2Info();
            instance.returnCode = (String) in.readValue(String.class.getClassLoader());
            instance.data = (Data) in.readValue(Data.class.getClassLoader());
            instance.message = (String) in.readValue(String.class.getClassLoader());
            return instance;
        }

        public SalePageV2Info[] newArray(int size) {
            return new SalePageV2Info[size];
        }
    };
    @Expose
    @SerializedName("ReturnCode")
    private String returnCode;
    @Expose
    @SerializedName("Data")
    private Data data;
    @Expose
    @SerializedName("Message")
    private String message;

    public String getReturnCode() {
        return returnCode;
    }

    public Data getData() {
        return this.data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written with writeValue, which tags each value with its type, matching the
        // readValue calls in CREATOR. The order (return code, data, message) must stay the same on
        // both sides.
        dest.writeValue(this.returnCode);
        dest.writeValue(this.data);
        dest.writeValue(this.message);
    }

    /**
     * Ids default to 0 when no data was parsed.
     */
    int getShopId() {
        return (data != null) ? data.getShopId() : 0;
    }

    int getShopCategoryId() {
        return (data != null) ? data.getShopCategoryId() : 0;
    }

    int getSalePageId() {
        return (data != null) ? data.getId() : 0;
    }

    String getTitle() {
        return (data != null) ? data.getTitle() : "";
    }

    ArrayList<SalePageImage> getImageList() {
        if (data != null) {
            return new ArrayList<>(data.getImageList());
        } else {
            return new ArrayList<>();
        }
    }

    String getPicURL() {
        // Returns the first image's PicUrl, or an empty string when the list is empty.
        // getImageList builds a list in both branches, so it never returns null here.
        List<SalePageImage> imageList = getImageList();
        return (imageList != null && imageList.size() > 0) ? imageList.get(0).PicUrl : "";
    }

    String getShopName() {
        return (data != null) ? data.getShopName() : "";
    }

    String getSubDescript() {
        return (data != null) ? data.getSubDescript() : "";
    }

    /**
     * Boolean flags read as false whenever data is missing, so a missing response turns the
     * feature off instead of failing.
     */
    boolean hasSKU() {
        return (data != null) && data.getHasSKU();
    }

    ArrayList<SalePageMajor> getMajorList() {
        if (data != null) {
            return new ArrayList<>(data.getMajorList());
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * Title and shop name fall back to an empty string, but category text and short description
     * return null without data, so callers must check for null.
     */
    String getShopCategoryText() {
        return (data != null) ? data.getCategoryName() : null;
    }

    String getShortDescription() {
        return (data != null) ? data.getShortDescription() : null;
    }

    ArrayList<SKUPropertySet> getSKUPropertySetList() {
        if (data != null) {
            return new ArrayList<>(data.getsKUPropertySetList());
        } else {
            return new ArrayList<>();
        }
    }

    ArrayList<String> getPayProfileTypeDefList() {
        if (data != null) {
            return new ArrayList<>(data.getPayProfileTypeDefList());
        } else {
            return new ArrayList<>();
        }
    }

    ArrayList<SalePageShippingType> getShippingTypeList() {
        if (data != null) {
            return new ArrayList<>(data.getShippingTypeList());
        } else {
            return new ArrayList<>();
        }
    }

    ArrayList<InstallmentShopInstallmentList> getInstallmentList() {
        if (data != null) {
            return new ArrayList<>(data.getInstallmentList());
        } else {
            return new ArrayList<>();
        }
    }

    String getStatusDef() {
        return (data != null) ? data.getStatusDef() : "";
    }

    boolean isDisplayExcludeECouponDiscount() {
        return (data != null) && data.getDisplayExcludeECouponDiscount();
    }

    boolean isShowSoldQty() {
        return data != null && data.getShowSoldQty();
    }

    int getSoldQty() {
        return data != null ? data.getSoldQty() : 0;
    }

    boolean isShowTradesOrderList() {
        return data != null && data.getShowTradesOrderList();
    }

    String getTradesOrderListUri() {
        // Resolves through getBuyerListUrl, which takes the Path of the order-list URI and returns
        // an empty string if that URI is absent.
        return data != null ? getBuyerListUrl() : "";
    }

    TorlanixDate getSellingStartDateTime(){
        return data != null? data.getSellingStartDateTime() : null;
    }

    boolean isShareToBuy() {
        return data != null && data.getShareToBuy();
    }

    List<Promotion> getPromotions() {
        return data != null ? data.getPromotions() : new ArrayList<>();
    }

    List<SalePageGift> getGifts() {
        // Goes through the private getSalePageGiftList, which repeats the data check and returns
        // an empty list without data.
        return data != null ? getSalePageGiftList() : new ArrayList<>();
    }

    List<ECouponShopECoupon> getECoupons() {
        return data != null ? data.geteCoupons() : new ArrayList<>();
    }

    String getFreeShippingTag() {
        // The tag is returned only when the tag object exists and reports that a free-shipping tag
        // is present. Otherwise, as with no data, the result is null.
        if (data == null) {
            return null;
        }

        FreeShippingTypeTag freeShippingTypeTag = data.getFreeShippingTypeTag();

        return freeShippingTypeTag != null && freeShippingTypeTag.getHasFreeShippingTypeTag() ? freeShippingTypeTag.getBestFreeShippingTypeTag() : null;
    }

    MainImageVideo getMainImageVideo() {
        return (data != null) ? data.getMainImageVideo() : null;
    }

    private List<SalePageGift> getSalePageGiftList() {
        return (data != null) ? data.getSalePageGiftList() : new ArrayList<>();
    }

    private String getBuyerListUrl() {
        if (data != null && data.getTradesOrderListUri() != null) {
            return data.getTradesOrderListUri().Path;
        } else {
            return "";
        }
    }

    Double getPurchaseExtraAmountThreshold() {
        // Converts the threshold from data to a primitive double, which is boxed again as a
        // Double. Without data the result is 0.0.
        return (data != null) ? data.getPurchaseExtraAmountThreshold().doubleValue() : 0.0;
    }

    boolean getIsPurchaseExtra() {
        return data != null && data.getPurchaseExtra();
    }

    String getSalePageKindDef() {
        return data != null ? data.getSalePageKindDef() : "";
    }

    boolean getCanOverseaShipping() {
        return data != null && data.getCanOverseaShipping();
    }
}
