/*
 * Pay statistics types. from matches the exact constant name, so "CreditCardOnce_Stripe" maps to
 * its constant while "LINEPAY" or null gives Unknown.
 */
package com.torlanix.data.model.shoppingcart.v4;

/** The StatisticsTypeDef values the cart data uses. */
public enum StatisticsTypeDef {
    StorePay, CreditCardOnce, CreditCardInstallment, ATM, CashOnDelivery, LinePay, GlobalPay, CathayPay, CreditCardOnce_Stripe, PXPay, JKOPay, Unknown;

    /** The value of that name, or Unknown. */
    public static StatisticsTypeDef from(String name) {
        for (StatisticsTypeDef value : values()) {
            if (value.name().equals(name)) {
                return value;
            }
        }
        return Unknown;
    }
}
