/*
 * Mutable view model for the offline use screen, filled by its Builder. Unlike Coupon, the builder
 * writes straight into a single CouponOffline created with the builder, and build returns that
 * same object. Setter calls made after build therefore still change an object already handed out.
 */
package com.torlanix.module.coupon.model;

import com.torlanix.data.model.ecoupon.VipMemberBarCode;
import com.torlanix.data.model.gson.TorlanixDate;

/**
 * What the offline use screen shows: the member barcode, the coupon's one or three codes in the
 * barcode type, and for a past use the store and time.
 */
public final class CouponOffline {
    public VipMemberBarCode memberBarCode;
    public String barcodeType;
    public boolean hasMultipleCodes;
    public String code;
    public String code1;
    public String code2;
    public String code3;
    public String storeName;
    public TorlanixDate useDateTime;

    public static final class Builder {
        /**
         * Created once per builder; every build call returns this instance.
         */
        private final CouponOffline coupon = new CouponOffline();

        public Builder setMemberBarCode(VipMemberBarCode memberBarCode) {
            coupon.memberBarCode = memberBarCode;
            return this;
        }

        public Builder setBarcodeType(String barcodeType) {
            coupon.barcodeType = barcodeType;
            return this;
        }

        public Builder setHasMultipleCodes(boolean hasMultipleCodes) {
            coupon.hasMultipleCodes = hasMultipleCodes;
            return this;
        }

        /**
         * The four codes are always set together. hasMultipleCodes is set on its own and is never
         * checked against which codes are null.
         */
        public Builder setCodes(String code, String code1, String code2, String code3) {
            coupon.code = code;
            coupon.code1 = code1;
            coupon.code2 = code2;
            coupon.code3 = code3;
            return this;
        }

        public Builder setStoreName(String storeName) {
            coupon.storeName = storeName;
            return this;
        }

        public Builder setUseDateTime(TorlanixDate useDateTime) {
            coupon.useDateTime = useDateTime;
            return this;
        }

        public CouponOffline build() {
            return coupon;
        }
    }
}
