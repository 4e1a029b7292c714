/*
 * Plain public-field list entry that also travels in Parcels. The Parcel constructor and
 * writeToParcel mirror each other field by field, and CREATOR ties them together for Android.
 */
package com.torlanix.data.model.salepage;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Legacy short sale-page entry of the REST lists; Gson fills the fields by their JSON key names.
 * Parcelable, as lists of them are handed to other screens in their arguments.
 */
public class SalePageShort implements Parcelable {
    public int SalePageId;
    public String Title;
    public double Price;
    public double SuggestPrice;
    public boolean IsDynamicPic;
    public String DynamicPicUrl;
    public String[] PicList;
    public String PicUrl;
    public boolean IsSoldOut;

    public SalePageShort() {
    }

    protected SalePageShort(Parcel in) {
        SalePageId = in.readInt();
        Title = in.readString();
        Price = in.readDouble();
        SuggestPrice = in.readDouble();
        // Booleans travel as a byte, 1 for true and 0 for false; the reader treats any non-zero
        // byte as true.
        IsDynamicPic = in.readByte() != 0;
        DynamicPicUrl = in.readString();
        // createStringArray pairs with writeStringArray and gives back null when a null array was
        // written.
        PicList = in.createStringArray();
        PicUrl = in.readString();
        IsSoldOut = in.readByte() != 0;
    }

    /**
     * Field order must match the Parcel constructor, so a new field has to go in at the same
     * position in both methods.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(SalePageId);
        dest.writeString(Title);
        dest.writeDouble(Price);
        dest.writeDouble(SuggestPrice);
        dest.writeByte((byte) (IsDynamicPic ? 1 : 0));
        dest.writeString(DynamicPicUrl);
        dest.writeStringArray(PicList);
        dest.writeString(PicUrl);
        dest.writeByte((byte) (IsSoldOut ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SalePageShort> CREATOR = new Creator<SalePageShort>() {
        @Override
        public SalePageShort createFromParcel(Parcel in) {
            return new SalePageShort(in);
        }

        @Override
        public SalePageShort[] newArray(int size) {
            return new SalePageShort[size];
        }
    };
}
