/*
 * Holds one coupon owned by a member, with its status, code, discount terms and usage window, and
 * can be passed between Android components as a Parcel. writeToParcel writes every field in a
 * fixed sequence, and the protected Parcel constructor reads them back in that same sequence. The
 * framework rebuilds instances and arrays through CREATOR. The four IECoupon getters return the
 * discount fields as stored, so code typed against IECoupon can read discount type, cap, amount
 * and percent without knowing this class.
 */
package com.torlanix.data.model.ecoupon;

import android.os.Parcel;
import android.os.Parcelable;

import com.torlanix.data.model.gson.TorlanixDate;

/***
 * 優惠券
 */
public class ECouponCouponDetail implements Parcelable, IECoupon {

    public String StatusTypeDef; // 訂單狀態
    public boolean IsUsing; // 是否屬於使用中狀態
    public int Id; // 會員優惠券ID
    public String TypeDef; // 優惠券折抵類型
    public int ShopId; // Shop Id
    public String ECouponTypeDef; // 優惠券類型
    public String StatusUpdateDateTime; // 狀態變更日期 (使用日期)
    public boolean IsMix;   // 是否可與其他優惠券混用
    public String Code; // Coupon Code
    public boolean IsTake;
    public double DiscountPrice;    // 折抵金額 (元)
    public int ECouponId;   // 優惠券ID
    public int MemberId;    // 會員ID
    public TorlanixDate UsingEndDateTime;   // Client
    public TorlanixDate UsingStartDateTime; // Client
    public String UseEndTimeWarningText;  // Client
    public double ECouponMaxDiscountLimit;// Client
    public double ECouponUsingMinPrice; // Client
    public boolean HasECouponUsingMinPrice; // Client
    public boolean IsAchieveUsingMinPrice;  // Client
    public boolean IsOffline; // Client
    public boolean IsOnline;  // Client
    public String DiscountTypeDef;  // Client
    public double DiscountPercent;  // Client

    /**
     * The no-argument constructor leaves every field at its Java default (null, false, 0 or 0.0),
     * so callers assign fields directly after creating an instance.
     */
    public ECouponCouponDetail() {

    }

    /**
     * The getters return raw field values; a null DiscountTypeDef comes back as null with no
     * default put in its place.
     */
    @Override
    public String getDiscountTypeDef() {
        return DiscountTypeDef;
    }

    @Override
    public double getECouponMaxDiscountLimit() {
        return ECouponMaxDiscountLimit;
    }

    @Override
    public double getDiscountPrice() {
        return DiscountPrice;
    }

    @Override
    public double getDiscountPercent() {
        return DiscountPercent;
    }

    /**
     * Zero means the written form holds no file descriptors; every field is a string, a primitive
     * or a TorlanixDate.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is a contract with the Parcel constructor below: adding, removing or moving
     * a field here without the same change there makes every later read land on the wrong value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.StatusTypeDef);
        // Each boolean is written as one byte, 1 for true and 0 for false, and the constructor
        // decodes any nonzero byte as true.
        dest.writeByte(this.IsUsing ? (byte) 1 : (byte) 0);
        dest.writeInt(this.Id);
        dest.writeString(this.TypeDef);
        dest.writeInt(this.ShopId);
        dest.writeString(this.ECouponTypeDef);
        dest.writeString(this.StatusUpdateDateTime);
        dest.writeByte(this.IsMix ? (byte) 1 : (byte) 0);
        dest.writeString(this.Code);
        dest.writeByte(this.IsTake ? (byte) 1 : (byte) 0);
        dest.writeDouble(this.DiscountPrice);
        dest.writeInt(this.ECouponId);
        dest.writeInt(this.MemberId);
        // writeParcelable accepts null, so an unset date survives the round trip as null rather
        // than failing.
        dest.writeParcelable(this.UsingEndDateTime, flags);
        dest.writeParcelable(this.UsingStartDateTime, flags);
        dest.writeString(this.UseEndTimeWarningText);
        dest.writeDouble(this.ECouponMaxDiscountLimit);
        dest.writeDouble(this.ECouponUsingMinPrice);
        dest.writeByte(this.HasECouponUsingMinPrice ? (byte) 1 : (byte) 0);
        dest.writeByte(this.IsAchieveUsingMinPrice ? (byte) 1 : (byte) 0);
        dest.writeByte(this.IsOffline ? (byte) 1 : (byte) 0);
        dest.writeByte(this.IsOnline ? (byte) 1 : (byte) 0);
        dest.writeString(this.DiscountTypeDef);
        dest.writeDouble(this.DiscountPercent);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; for example, Id is the third
     * value read because StatusTypeDef and IsUsing come first.
     */
    protected ECouponCouponDetail(Parcel in) {
        this.StatusTypeDef = in.readString();
        this.IsUsing = in.readByte() != 0;
        this.Id = in.readInt();
        this.TypeDef = in.readString();
        this.ShopId = in.readInt();
        this.ECouponTypeDef = in.readString();
        this.StatusUpdateDateTime = in.readString();
        this.IsMix = in.readByte() != 0;
        this.Code = in.readString();
        this.IsTake = in.readByte() != 0;
        this.DiscountPrice = in.readDouble();
        this.ECouponId = in.readInt();
        this.MemberId = in.readInt();
        // TorlanixDate's class loader is passed so readParcelable can find the TorlanixDate class when
        // the parcel is unmarshalled.
        this.UsingEndDateTime = in.readParcelable(TorlanixDate.class.getClassLoader());
        this.UsingStartDateTime = in.readParcelable(TorlanixDate.class.getClassLoader());
        this.UseEndTimeWarningText = in.readString();
        this.ECouponMaxDiscountLimit = in.readDouble();
        this.ECouponUsingMinPrice = in.readDouble();
        this.HasECouponUsingMinPrice = in.readByte() != 0;
        this.IsAchieveUsingMinPrice = in.readByte() != 0;
        this.IsOffline = in.readByte() != 0;
        this.IsOnline = in.readByte() != 0;
        this.DiscountTypeDef = in.readString();
        this.DiscountPercent = in.readDouble();
    }

    /**
     * The framework finds this public static field by name; createFromParcel delegates to the
     * Parcel constructor, and newArray returns a typed array of the requested size with every slot
     * null.
     */
    public static final Creator<ECouponCouponDetail> CREATOR = new Creator<ECouponCouponDetail>() {
        @Override
        public ECouponCouponDetail createFromParcel(Parcel source) {
            return new ECouponCouponDetail(source);
        }

        @Override
        public ECouponCouponDetail[] newArray(int size) {
            return new ECouponCouponDetail[size];
        }
    };
}
