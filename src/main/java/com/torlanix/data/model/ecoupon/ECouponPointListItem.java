/*
 * Represents a coupon that can be exchanged for points, carrying its discount, dates, image,
 * minimum spend, point cost, stock count and low-stock text, and moves between Android components
 * as a Parcel. Its writeToParcel and protected Parcel constructor must list the fields in the same
 * order, and CREATOR hands that constructor to the framework. It does not implement IECoupon.
 */
package com.torlanix.data.model.ecoupon;

import android.os.Parcel;
import android.os.Parcelable;

import com.torlanix.data.model.gson.TorlanixDate;

/***
 * 優惠券點數優惠券
 */
public class ECouponPointListItem implements Parcelable {

    public int Id; // 優惠券ID
    public String TypeDef; // 優惠券類型
    public double DiscountPrice; // 折抵金額 *
    public TorlanixDate StartDateTime; // 發券開始日期 *
    public TorlanixDate EndDateTime; // 發券截止日期 *
    public TorlanixDate UsingStartDateTime; // 有效開始日期 *
    public TorlanixDate UsingEndDateTime; // 有效截止日期 *
    public boolean IsOffline; // 是否能在實體店使用 *
    public String ImgUrl; // 優惠券圖片
    public double ECouponUsingMinPrice; // 最低消費金額
    public double ExchangePointCost; // 消費點數
    public int CouponTotalCount; // 優惠券總數量
    public String ECouponCountWarningText; // 庫存不足提示文字
    public boolean HasECouponUsingMinPrice; // Client
    public String DiscountTypeDef; // Client
    public double DiscountPercent;  // Client

    /**
     * Leaves every field at its Java default; the dates and strings stay null until assigned.
     */
    public ECouponPointListItem() {
    }
    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The constructor reads these values in this exact order, so any new field must go in the same
     * position in both methods.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.Id);
        dest.writeString(this.TypeDef);
        dest.writeDouble(this.DiscountPrice);
        dest.writeParcelable(this.StartDateTime, flags);
        dest.writeParcelable(this.EndDateTime, flags);
        dest.writeParcelable(this.UsingStartDateTime, flags);
        dest.writeParcelable(this.UsingEndDateTime, flags);
        // IsOffline is the only channel flag in this class; it is written as 1 or 0 and read as
        // true when nonzero.
        dest.writeByte(this.IsOffline ? (byte) 1 : (byte) 0);
        dest.writeString(this.ImgUrl);
        dest.writeDouble(this.ECouponUsingMinPrice);
        dest.writeDouble(this.ExchangePointCost);
        dest.writeInt(this.CouponTotalCount);
        dest.writeString(this.ECouponCountWarningText);
        dest.writeByte(this.HasECouponUsingMinPrice ? (byte) 1 : (byte) 0);
        dest.writeString(this.DiscountTypeDef);
        dest.writeDouble(this.DiscountPercent);
    }

    /**
     * Mirrors writeToParcel: after Id, TypeDef and DiscountPrice, the four dates follow in start,
     * end, using-start, using-end order.
     */
    protected ECouponPointListItem(Parcel in) {
        this.Id = in.readInt();
        this.TypeDef = in.readString();
        this.DiscountPrice = in.readDouble();
        // The TorlanixDate class loader lets readParcelable rebuild the dates; a date written as
        // null is read back as null.
        this.StartDateTime = in.readParcelable(TorlanixDate.class.getClassLoader());
        this.EndDateTime = in.readParcelable(TorlanixDate.class.getClassLoader());
        this.UsingStartDateTime = in.readParcelable(TorlanixDate.class.getClassLoader());
        this.UsingEndDateTime = in.readParcelable(TorlanixDate.class.getClassLoader());
        this.IsOffline = in.readByte() != 0;
        this.ImgUrl = in.readString();
        this.ECouponUsingMinPrice = in.readDouble();
        this.ExchangePointCost = in.readDouble();
        this.CouponTotalCount = in.readInt();
        this.ECouponCountWarningText = in.readString();
        this.HasECouponUsingMinPrice = in.readByte() != 0;
        this.DiscountTypeDef = in.readString();
        this.DiscountPercent = in.readDouble();
    }

    /**
     * The framework looks this field up to rebuild items; newArray returns an array of the given
     * size with null slots.
     */
    public static final Creator<ECouponPointListItem> CREATOR = new Creator<ECouponPointListItem>() {
        @Override
        public ECouponPointListItem createFromParcel(Parcel source) {
            return new ECouponPointListItem(source);
        }

        @Override
        public ECouponPointListItem[] newArray(int size) {
            return new ECouponPointListItem[size];
        }
    };
}
