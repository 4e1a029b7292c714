/*
 * A read-only view of a plan, implemented by InstallmentShopModel over an InstallmentType.
 */
package com.torlanix.installment.model;

import java.util.List;

/**
 * What the installment bank list shows of a plan: its banks and whether it bears interest.
 */
public interface InstallmentBankModel {

    boolean hasInterest();

    int getBankCount();

    String getInterestText();

    List<String> getBankNames();
}
