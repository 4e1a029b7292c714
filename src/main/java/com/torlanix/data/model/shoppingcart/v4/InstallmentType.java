/*
 * Gson model of an installment plan that also passes between Android components as a Parcelable.
 * Gson fills the four exposed fields. writeToParcel writes them, and CREATOR reads them back, in
 * one fixed order: id, price, banks, interest. Both sides must change together.
 */
package com.torlanix.data.model.shoppingcart.v4;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.torlanix.data.model.installment.InstallmentShopInstallmentList;

import java.util.ArrayList;
import java.util.List;

/**
 * The installment plan of a credit-card installment pay type, with its banks; handed to the bank
 * list screen like a sale page's plan.
 */
public class InstallmentType extends InstallmentShopInstallmentList {

    /**
     * Uses the implicit no-arg constructor and sets the private fields directly, which the
     * enclosing class allows; only these four fields are restored.
     */
    public static final Parcelable.Creator<InstallmentType> CREATOR = new Parcelable.Creator<InstallmentType>() {
        @Override
        public InstallmentType createFromParcel(Parcel source) {
            InstallmentType type = new InstallmentType();
            type.id = (Long) source.readValue(Long.class.getClassLoader());
            type.eachInstallmentPrice = (Double) source.readValue(Double.class.getClassLoader());
            // Returns null when writeToParcel wrote a null list, so a missing bank list stays null
            // across the parcel.
            type.bankList = source.createStringArrayList();
            type.hasInterest = (Boolean) source.readValue(Boolean.class.getClassLoader());
            return type;
        }

        @Override
        public InstallmentType[] newArray(int size) {
            return new InstallmentType[size];
        }
    };

    @Expose
    @SerializedName("Id")
    private Long id;
    @Expose
    @SerializedName("EachInstallmentPrice")
    private Double eachInstallmentPrice;
    @Expose
    @SerializedName("BankList")
    private List<String> bankList;
    @Expose
    @SerializedName("HasInterest")
    private Boolean hasInterest;

    public Long getId() {
        return id;
    }

    public Double getEachInstallmentPrice() {
        return eachInstallmentPrice;
    }

    public List<String> getBankList() {
        return bankList;
    }

    public Boolean getHasInterest() {
        return hasInterest;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags each boxed value with its type, so null ids, prices and flags survive
        // the parcel and readValue gives them back as null.
        dest.writeValue(id);
        dest.writeValue(eachInstallmentPrice);
        dest.writeStringList(bankList == null ? null : new ArrayList<>(bankList));
        dest.writeValue(hasInterest);
    }

}
