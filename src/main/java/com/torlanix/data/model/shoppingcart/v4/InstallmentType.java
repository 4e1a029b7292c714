package com.torlanix.data.model.shoppingcart.v4;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The installment plan of a credit-card installment pay type, with its banks.
 */
public class InstallmentType {

    @Expose
    @SerializedName("Id")
    private Long id;
    @Expose
    @SerializedName("EachInstallmentPrice")
    private Double eachInstallmentPrice;
    @Expose
    @SerializedName("BankList")
    private List<String> bankList;

    public Long getId() {
        return id;
    }

    public Double getEachInstallmentPrice() {
        return eachInstallmentPrice;
    }

    public List<String> getBankList() {
        return bankList;
    }

}
