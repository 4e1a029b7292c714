/*
 * Pairs a zip code with a district name, read by Gson from the ZipCode and District keys and
 * passed through Android parcels. The zip code is a boxed Integer and may be null. The parcel code
 * uses writeValue and readValue, which keep that null where writeInt would fail on unboxing.
 */
package com.torlanix.data.model.memberzone;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DistrictList implements Parcelable {

    @SerializedName("ZipCode")
    private Integer mZipCode;

    @SerializedName("District")
    private String mDistrict;

    public DistrictList() {
    }

    public Integer getZipCode() {
        return mZipCode;
    }

    public String getDistrict() {
        return mDistrict;
    }

    /**
     * Public, so it can also be called directly; it must read the zip code first and the district
     * second, as writeToParcel writes them.
     */
    public DistrictList(Parcel in) {
        this.mZipCode = (Integer) in.readValue(Integer.class.getClassLoader());
        this.mDistrict = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.mZipCode);
        dest.writeString(this.mDistrict);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<DistrictList> CREATOR = new Parcelable.Creator<DistrictList>() {
        @Override
        public final DistrictList createFromParcel(Parcel source) {
            return new DistrictList(source);
        }

        @Override
        public final DistrictList[] newArray(int size) {
            return new DistrictList[size];
        }
    };
}
