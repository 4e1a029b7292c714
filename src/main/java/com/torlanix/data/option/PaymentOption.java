/*
 * Coarse payment choice: credit card paid once, credit card in instalments, or Shop.
 */
package com.torlanix.data.option;

/**
 * 付款方式
 */
public enum PaymentOption {
    /**
     * 線上刷卡(一次付清)
     */
    CreditCardOnce,

    /**
     * 線上刷卡(分期)
     */
    CreditCardInstallment,

    Shop,
}
