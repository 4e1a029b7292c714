/*
 * Reply wrapper whose Datum carries what a store screen shows. VipMemberBarCode covers the member,
 * and Code with Code1 to Code3 covers the coupon, along with StoreName and UsingDateTime.
 */
package com.torlanix.data.model.ecoupon;

import com.torlanix.data.model.gson.TorlanixDate;

/**
 * Answer to using an e-coupon in a store (or looking back at that use): the member's barcode and
 * the coupon's codes, with the store and time of the use.
 */
public class ECouponOfflineUse {
    public String ReturnCode;
    public String Message;
    public Datum Data;

    public static class Datum {
        public VipMemberBarCode VipMemberBarCode;
        /**
         * This is the coupon's barcode type, kept apart from VipMemberBarCode.BarCodeTypeDef, so
         * the member's code and the coupon's code each carry their own type.
         */
        public String BarCodeTypeDef;
        public boolean IsMultipleCode;
        public String Code;
        public String Code1;
        public String Code2;
        public String Code3;
        public String StoreName;
        public TorlanixDate UsingDateTime;
    }
}
