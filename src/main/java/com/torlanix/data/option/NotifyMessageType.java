/*
 * Plain constant list with no parsing helper. TradesOrderDetail and TradesOrderDetailV2, and
 * Invoice and InvoiceV2, are distinct constants, so code that switches on them must list each one.
 */
package com.torlanix.data.option;

/**
 * Kinds of notification message (NotifyMessage.Type, matched case-insensitively); the notify list picks each
 * row's icon from it.
 */
public enum NotifyMessageType {
    TradesOrderDetail,
    TradesOrderDetailV2,
    TradesOrderList,
    StoreCloseCancel,
    RegularOrder,
    LocationRewardPoint,
    AllAct,
    ShopAct,
    CustomerService,
    MyECoupon,
    ECoupon,
    EcouponList,
    Coupon,
    LoyaltyPoint,
    TraceListPriceReduction,
    Invoice,
    InvoiceV2
}
