/*
 * Adapts an InstallmentType passed as a Parcelable to InstallmentBankModel. It turns null fields
 * into false or an empty list, and it formats the interest line from string resources.
 */
package com.torlanix.installment.model;

import android.os.Parcelable;

import com.torlanix.AppResources;
import com.torlanix.TorlaNixApp;
import com.torlanix.data.model.shoppingcart.v4.InstallmentType;

import java.util.ArrayList;
import java.util.List;

/**
 * The bank list's model of an installment plan handed over as a Parcelable: the credit-card
 * installment pay type's plan (its Id is the number of installments).
 */
public final class InstallmentShopModel implements InstallmentBankModel {

    private final InstallmentType installment;

    /**
     * The Parcelable must be an InstallmentType; otherwise the cast throws ClassCastException.
     */
    public InstallmentShopModel(Parcelable parcelable) {
        installment = (InstallmentType) parcelable;
    }

    @Override
    public boolean hasInterest() {
        // A null getHasInterest() counts as no interest.
        return Boolean.TRUE.equals(installment.getHasInterest());
    }

    @Override
    public int getBankCount() {
        return getBankNames().size();
    }

    @Override
    public String getInterestText() {
        int text = hasInterest() ? AppResources.StringIds.installment_with_interest : AppResources.StringIds.installment_interest_free;
        // The plan's Id is the format argument: an Id of 6 with interest yields the with-interest
        // string filled in with 6.
        return TorlaNixApp.application.getString(text, installment.getId());
    }

    @Override
    public List<String> getBankNames() {
        return installment.getBankList() == null ? new ArrayList<>() : installment.getBankList();
    }
}
