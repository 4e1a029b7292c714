/*
 * Describes a single coupon offer with its code, image, shop, quantity limits, issue and usage
 * dates, discount terms and point cost, and can be carried between Android components as a Parcel.
 * writeToParcel and the protected Parcel constructor are a matched pair that move every field in
 * one fixed sequence, and CREATOR exposes that constructor to the framework. Through IECoupon it
 * offers the same four discount getters as ECouponCouponDetail, so discount logic written against
 * the interface accepts either type.
 */
package com.torlanix.data.model.ecoupon;

import android.os.Parcel;
import android.os.Parcelable;

import com.torlanix.data.model.gson.TorlanixDate;

/**
 * 優惠券詳細資訊
 */
public final class ECouponDetail implements Parcelable, IECoupon {

    public String Code;    //Coupon Code
    public String ImgUrl; // 優惠券圖片
    /**
     * TotalGiftLimit is a String and travels with writeString, unlike the int quantity fields
     * around it, so it can be null after a round trip.
     */
    public String TotalGiftLimit;
    public int QtyLimit;
    public double DiscountPrice; // 折抵金額
    public String TypeDef; // 優惠券折抵類型
    public TorlanixDate StartDateTime; // 開始日期
    public TorlanixDate EndDateTime;   // 截止日期
    public TorlanixDate UsingEndDateTime;   //使用優惠券截止時間
    public TorlanixDate UsingStartDateTime; // Client
    public int TotalQty;  // 優惠券總數量
    public int Id; // 優惠券ID
    public String Name; // 優惠券名稱
    public String Description; // 優惠券描述
    public String EcouponWording; // 優惠詳細文案
    public int ShopId; // Shop ID
    public String ShopName; // Shop Name
    public boolean IsSingleCode;    // 是否產生一個優惠券代碼，讓所有會員使用
    public int CouponTotalCount;    // 優惠券總數量
    public String TakeEndTimeWarningText;    //剩餘有效時間文案 *
    public double ECouponMaxDiscountLimit;   // *
    public double ECouponUsingMinPrice; // Client
    public boolean HasECouponUsingMinPrice; // Client
    public boolean IsOnline;  // Client
    public boolean IsOffline; // Client
    public String DiscountTypeDef;  // Client
    public double DiscountPercent;  // Client
    public double ExchangePointCost;

    /**
     * Fields stay at Java defaults until assigned; all four dates start as null.
     */
    public ECouponDetail() {
    }

    /**
     * The getters are final, like the class, and return raw field values with no rounding and no
     * null handling.
     */
    @Override
    public final String getDiscountTypeDef() {
        return DiscountTypeDef;
    }

    @Override
    public final double getECouponMaxDiscountLimit() {
        return ECouponMaxDiscountLimit;
    }

    @Override
    public final double getDiscountPrice() {
        return DiscountPrice;
    }

    @Override
    public final double getDiscountPercent() {
        return DiscountPercent;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * This sequence must match the Parcel constructor one to one. The dates go StartDateTime,
     * EndDateTime, UsingEndDateTime, UsingStartDateTime, so the using-end date comes before the
     * using-start date in both places.
     */
    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.Code);
        dest.writeString(this.ImgUrl);
        dest.writeString(this.TotalGiftLimit);
        dest.writeInt(this.QtyLimit);
        dest.writeDouble(this.DiscountPrice);
        dest.writeString(this.TypeDef);
        dest.writeParcelable(this.StartDateTime, flags);
        dest.writeParcelable(this.EndDateTime, flags);
        dest.writeParcelable(this.UsingEndDateTime, flags);
        dest.writeParcelable(this.UsingStartDateTime, flags);
        dest.writeInt(this.TotalQty);
        dest.writeInt(this.Id);
        dest.writeString(this.Name);
        dest.writeString(this.Description);
        dest.writeString(this.EcouponWording);
        dest.writeInt(this.ShopId);
        dest.writeString(this.ShopName);
        // IsSingleCode becomes one byte, 1 or 0, and is read back as true for any nonzero value.
        dest.writeByte(this.IsSingleCode ? (byte) 1 : (byte) 0);
        dest.writeInt(this.CouponTotalCount);
        dest.writeString(this.TakeEndTimeWarningText);
        dest.writeDouble(this.ECouponMaxDiscountLimit);
        dest.writeDouble(this.ECouponUsingMinPrice);
        dest.writeByte(this.HasECouponUsingMinPrice ? (byte) 1 : (byte) 0);
        dest.writeByte(this.IsOnline ? (byte) 1 : (byte) 0);
        dest.writeByte(this.IsOffline ? (byte) 1 : (byte) 0);
        dest.writeString(this.DiscountTypeDef);
        dest.writeDouble(this.DiscountPercent);
        // ExchangePointCost is the last value written, so it must also stay the last value read.
        dest.writeDouble(this.ExchangePointCost);
    }

    /**
     * Rebuilds an instance from a Parcel filled by writeToParcel. A field appended on only one
     * side would throw off the sequence, so fields have to be added to both methods together.
     */
    protected ECouponDetail(Parcel in) {
        this.Code = in.readString();
        this.ImgUrl = in.readString();
        this.TotalGiftLimit = in.readString();
        this.QtyLimit = in.readInt();
        this.DiscountPrice = in.readDouble();
        this.TypeDef = in.readString();
        // The TorlanixDate class loader lets readParcelable resolve the TorlanixDate class; a null
        // date comes back as null.
        this.StartDateTime = in.readParcelable(TorlanixDate.class.getClassLoader());
        this.EndDateTime = in.readParcelable(TorlanixDate.class.getClassLoader());
        this.UsingEndDateTime = in.readParcelable(TorlanixDate.class.getClassLoader());
        this.UsingStartDateTime = in.readParcelable(TorlanixDate.class.getClassLoader());
        this.TotalQty = in.readInt();
        this.Id = in.readInt();
        this.Name = in.readString();
        this.Description = in.readString();
        this.EcouponWording = in.readString();
        this.ShopId = in.readInt();
        this.ShopName = in.readString();
        this.IsSingleCode = in.readByte() != 0;
        this.CouponTotalCount = in.readInt();
        this.TakeEndTimeWarningText = in.readString();
        this.ECouponMaxDiscountLimit = in.readDouble();
        this.ECouponUsingMinPrice = in.readDouble();
        this.HasECouponUsingMinPrice = in.readByte() != 0;
        this.IsOnline = in.readByte() != 0;
        this.IsOffline = in.readByte() != 0;
        this.DiscountTypeDef = in.readString();
        this.DiscountPercent = in.readDouble();
        this.ExchangePointCost = in.readDouble();
    }

    /**
     * createFromParcel delegates to the Parcel constructor, and newArray returns an array of the
     * given size filled with nulls.
     */
    public static final Creator<ECouponDetail> CREATOR = new Creator<ECouponDetail>() {
        @Override
        public ECouponDetail createFromParcel(Parcel source) {
            return new ECouponDetail(source);
        }

        @Override
        public ECouponDetail[] newArray(int size) {
            return new ECouponDetail[size];
        }
    };
}
