/*
 * Parcelable type with no fields of its own, so it can be put in an Intent or a Bundle.
 */
package com.torlanix.data.model.installment;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One installment plan a sale page offers; handed to the bank list screen as a Parcelable.
 */
public class InstallmentShopInstallmentList implements Parcelable {

    public static final Parcelable.Creator<InstallmentShopInstallmentList> CREATOR = new Parcelable.Creator<InstallmentShopInstallmentList>() {
        @Override
        public InstallmentShopInstallmentList createFromParcel(Parcel source) {
            // Reads nothing from the parcel and returns a new instance, matching writeToParcel,
            // which writes nothing. Any field added must be written and read back in the same
            // order in both.
            return new InstallmentShopInstallmentList();
        }

        @Override
        public InstallmentShopInstallmentList[] newArray(int size) {
            return new InstallmentShopInstallmentList[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
