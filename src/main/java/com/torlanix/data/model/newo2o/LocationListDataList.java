/*
 * Holds one store's record and lets Android pass it between components as a Parcelable.
 * writeToParcel writes the fields in a fixed order, the Parcel constructor reads them back in
 * exactly that order, and CREATOR calls that constructor. Adding or moving a field means changing
 * both places together; otherwise every later value is read from the wrong slot. Coordinates and
 * distance are kept as strings, so they must be parsed before any math.
 */
package com.torlanix.data.model.newo2o;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * One physical store as the location API gives it (CreditCard, Wifi and Parking are 1 when the store
 * has them; Domestic is 0 for a store abroad; Distance, when the server sends one, is in degrees).
 */
public class LocationListDataList implements Parcelable {
    /**
     * Id has no getter; code reads the public field directly.
     */
    public int Id;
    public String Name;
    public String CityName;
    public int Domestic;
    public String Address;
    public String TelPrepend;
    public String Tel;
    public String Mobile;
    public String Distance;
    public String Latitude;
    public String Longitude;
    public String ImageUrl;
    public String NormalTime;
    public String WeekendTime;
    public String OperationTime;
    public String Introduction;
    public String Remark;
    public ArrayList<String> GalleryLists;
    public boolean IsAvailableLocationPickup;
    public int CreditCard;
    public int Wifi;
    public int Parking;
    public boolean AcceptTravelCard;

    /**
     * Leaves every field at its default (null, 0 or false) for code that fills the public fields
     * itself.
     */
    public LocationListDataList() {
    }

    /**
     * Reads in the same order that writeToParcel writes; one mismatch shifts every later value,
     * for example swapping the reads of Name and CityName puts each value into the other field.
     */
    protected LocationListDataList(Parcel in) {
        Id = in.readInt();
        Name = in.readString();
        CityName = in.readString();
        Domestic = in.readInt();
        Address = in.readString();
        TelPrepend = in.readString();
        Tel = in.readString();
        Mobile = in.readString();
        Distance = in.readString();
        Latitude = in.readString();
        Longitude = in.readString();
        ImageUrl = in.readString();
        NormalTime = in.readString();
        WeekendTime = in.readString();
        OperationTime = in.readString();
        Introduction = in.readString();
        Remark = in.readString();
        // Pairs with writeStringList; a null list written there comes back as null, not as an
        // empty list.
        GalleryLists = in.createStringArrayList();
        // Booleans travel as one byte, 1 for true and 0 for false, and any non-zero byte reads as
        // true.
        IsAvailableLocationPickup = in.readByte() != 0;
        CreditCard = in.readInt();
        Wifi = in.readInt();
        Parking = in.readInt();
        AcceptTravelCard = in.readByte() != 0;
    }

    public String getName() {
        return Name;
    }

    public String getCityName() {
        return CityName;
    }

    public int getDomestic() {
        return Domestic;
    }

    public String getAddress() {
        return Address;
    }

    public String getTelPrepend() {
        return TelPrepend;
    }

    public String getTel() {
        return Tel;
    }

    public String getMobile() {
        return Mobile;
    }

    public String getDistance() {
        return Distance;
    }

    public String getLatitude() {
        return Latitude;
    }

    public String getLongitude() {
        return Longitude;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public String getNormalTime() {
        return NormalTime;
    }

    public String getWeekendTime() {
        return WeekendTime;
    }

    public String getOperationTime() {
        return OperationTime;
    }

    public String getIntroduction() {
        return Introduction;
    }

    public String getRemark() {
        return Remark;
    }

    public ArrayList<String> getGalleryLists() {
        return GalleryLists;
    }

    public boolean getIsAvailableLocationPickup() {
        return IsAvailableLocationPickup;
    }

    public int getCreditCard() {
        return CreditCard;
    }

    public int getWifi() {
        return Wifi;
    }

    public int getParking() {
        return Parking;
    }

    public boolean isAcceptTravelCard() {
        return AcceptTravelCard;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the Parcel constructor field for field: Id, the strings up to
        // Remark (with Domestic as an int after CityName), the gallery list, the pickup byte,
        // three ints, then the travel card byte.
        dest.writeInt(Id);
        dest.writeString(Name);
        dest.writeString(CityName);
        dest.writeInt(Domestic);
        dest.writeString(Address);
        dest.writeString(TelPrepend);
        dest.writeString(Tel);
        dest.writeString(Mobile);
        dest.writeString(Distance);
        dest.writeString(Latitude);
        dest.writeString(Longitude);
        dest.writeString(ImageUrl);
        dest.writeString(NormalTime);
        dest.writeString(WeekendTime);
        dest.writeString(OperationTime);
        dest.writeString(Introduction);
        dest.writeString(Remark);
        dest.writeStringList(GalleryLists);
        // Written as a byte because the constructor reads it back with readByte() != 0.
        dest.writeByte((byte) (IsAvailableLocationPickup ? 1 : 0));
        dest.writeInt(CreditCard);
        dest.writeInt(Wifi);
        dest.writeInt(Parking);
        dest.writeByte((byte) (AcceptTravelCard ? 1 : 0));
    }

    /**
     * Returns 0 because no field holds a file descriptor, the only case this flag marks.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android needs a static CREATOR to rebuild a Parcelable; createFromParcel hands the parcel to
     * the protected constructor.
     */
    public static final Creator<LocationListDataList> CREATOR = new Creator<LocationListDataList>() {
        @Override
        public LocationListDataList createFromParcel(Parcel source) {
            return new LocationListDataList(source);
        }

        @Override
        public LocationListDataList[] newArray(int size) {
            return new LocationListDataList[size];
        }
    };
}
