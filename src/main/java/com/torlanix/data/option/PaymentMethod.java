/*
 * Lists payment methods by name. The constant names are the identifiers returned by valueOf and
 * name(), so renaming one changes any stored or serialized value that uses it.
 */
package com.torlanix.data.option;

public enum PaymentMethod {
    /**
     * 線上刷卡(分期)
     */
    CreditCardInstallment,

    /**
     * 線上刷卡(一次付清)
     */
    CreditCardOnce,

    Family,

    SevenEleven,

    /**
     * ATM轉帳
     */
    ATM,

    /**
     * 貨到付款
     */
    CashOnDelivery,

    /**
     * LinePay
     */
    LinePay,

    /**
     * GlobalPay
     */
    GlobalPay,

    /**
     * CathayPay
     */
    CathayPay,

    /**
     * CreditCardOnce_Stripe
     */
    CreditCardOnce_Stripe,

    /**
     * PXPay付款方式
     */
    PXPay,

    /**
     * 街口支付付款方式
     */
    JKOPay
}
