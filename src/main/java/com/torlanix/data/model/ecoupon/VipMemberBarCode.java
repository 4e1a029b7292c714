/*
 * BarCodeTypeDef gives the type to use when BarCode is drawn.
 */
package com.torlanix.data.model.ecoupon;

/**
 * The member's own barcode, shown above the coupon's barcodes in the store.
 */
public class VipMemberBarCode {
    public String BarCode;
    public String BarCodeTypeDef;
}
