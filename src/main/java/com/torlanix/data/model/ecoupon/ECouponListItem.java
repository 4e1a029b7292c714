/*
 * Summarises one coupon for a list, with its shop, name, discount, issue and usage dates, channel
 * flags and remaining-draw flag, and moves between Android components as a Parcel. writeToParcel
 * writes the fields in one order, the protected constructor reads them in the same order, and
 * CREATOR lets the framework rebuild items and arrays. Unlike the two detail classes, it does not
 * implement IECoupon, so it offers no discount getters.
 */
package com.torlanix.data.model.ecoupon;

import android.os.Parcel;
import android.os.Parcelable;

import com.torlanix.data.model.gson.TorlanixDate;

/***
 * 優惠券列表
 */
public class ECouponListItem implements Parcelable {
    public int ECouponId; //優惠券ID
    public int ShopId; //商店 ID
    public String Name; //優惠券名稱
    public String ECouponTypeDef; //優惠券類型 *
    public double DiscountPrice; //折抵金額 *
    public TorlanixDate StartDateTime; //發券開始日期 *
    public TorlanixDate EndDateTime; //發券截止日期 *
    public TorlanixDate UsingStartDateTime; //有效週期開始日 *
    public TorlanixDate UsingEndDateTime; //有效週期截止日 *
    public boolean IsAppDrawOut; //是否apps限定
    public boolean IsWebDrawOut; //是否web限定
    public boolean IsOnline; //是否能在網路使用
    public boolean IsOffline; //是否能在實體使用
    public boolean HasECouponUsingMinPrice; //是否有最低使用限制 *
    public double ECouponUsingMinPrice; //最低使用限制 *
    public boolean HasRemainedECoupon; //是否appdraw 可單次領取或剩餘領取次數
    public int CouponTotalCount; //優惠券總數量
    public String DiscountTypeDef; //Client
    public double DiscountPercent;   //折扣%數

    /**
     * An item built this way has null dates, null strings and zero amounts until populated.
     */
    public ECouponListItem() {
    }

    /**
     * Returns 0 because nothing written is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This order is the wire format. The constructor expects ECouponId and ShopId first, and then
     * the dates in the order StartDateTime, EndDateTime, UsingStartDateTime, UsingEndDateTime.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.ECouponId);
        dest.writeInt(this.ShopId);
        dest.writeString(this.Name);
        dest.writeString(this.ECouponTypeDef);
        dest.writeDouble(this.DiscountPrice);
        // Any date may be null; writeParcelable records the null, so the matching readParcelable
        // returns null.
        dest.writeParcelable(this.StartDateTime, flags);
        dest.writeParcelable(this.EndDateTime, flags);
        dest.writeParcelable(this.UsingStartDateTime, flags);
        dest.writeParcelable(this.UsingEndDateTime, flags);
        // Each boolean takes one byte, 1 or 0, and is decoded as true when nonzero.
        dest.writeByte(this.IsAppDrawOut ? (byte) 1 : (byte) 0);
        dest.writeByte(this.IsWebDrawOut ? (byte) 1 : (byte) 0);
        dest.writeByte(this.IsOnline ? (byte) 1 : (byte) 0);
        dest.writeByte(this.IsOffline ? (byte) 1 : (byte) 0);
        dest.writeByte(this.HasECouponUsingMinPrice ? (byte) 1 : (byte) 0);
        dest.writeDouble(this.ECouponUsingMinPrice);
        dest.writeByte(this.HasRemainedECoupon ? (byte) 1 : (byte) 0);
        dest.writeInt(this.CouponTotalCount);
        dest.writeString(this.DiscountTypeDef);
        dest.writeDouble(this.DiscountPercent);
    }

    protected ECouponListItem(Parcel in) {
        this.ECouponId = in.readInt();
        this.ShopId = in.readInt();
        this.Name = in.readString();
        this.ECouponTypeDef = in.readString();
        this.DiscountPrice = in.readDouble();
        // The TorlanixDate class loader lets readParcelable resolve the date class while
        // rebuilding the item.
        this.StartDateTime = in.readParcelable(TorlanixDate.class.getClassLoader());
        this.EndDateTime = in.readParcelable(TorlanixDate.class.getClassLoader());
        this.UsingStartDateTime = in.readParcelable(TorlanixDate.class.getClassLoader());
        this.UsingEndDateTime = in.readParcelable(TorlanixDate.class.getClassLoader());
        this.IsAppDrawOut = in.readByte() != 0;
        this.IsWebDrawOut = in.readByte() != 0;
        this.IsOnline = in.readByte() != 0;
        this.IsOffline = in.readByte() != 0;
        this.HasECouponUsingMinPrice = in.readByte() != 0;
        this.ECouponUsingMinPrice = in.readDouble();
        this.HasRemainedECoupon = in.readByte() != 0;
        this.CouponTotalCount = in.readInt();
        this.DiscountTypeDef = in.readString();
        this.DiscountPercent = in.readDouble();
    }

    /**
     * createFromParcel delegates to the Parcel constructor, and newArray returns a typed array of
     * nulls of the requested size.
     */
    public static final Creator<ECouponListItem> CREATOR = new Creator<ECouponListItem>() {
        @Override
        public ECouponListItem createFromParcel(Parcel source) {
            return new ECouponListItem(source);
        }

        @Override
        public ECouponListItem[] newArray(int size) {
            return new ECouponListItem[size];
        }
    };
}
