/*
 * Carries the subset of coupon data that the cart's coupon rows need, built through its own
 * Builder, whose setters again store API-named values in differently named fields. build() goes
 * through the public two-argument constructor, which forwards to the private copying constructor.
 * Apart from the public flags and ids that callers read directly, it exposes only the four
 * IECoupon discount getters, and it answers the maximum discount from price.
 */
package com.torlanix.module.coupon.model;

import com.torlanix.data.model.ecoupon.IECoupon;
import com.torlanix.data.model.gson.TorlanixDate;

/**
 * Holds a smaller set of fields than ECoupon2.
 */
public final class ECouponDetail2 implements IECoupon {
    private String couponCode;
    public TorlanixDate collectStartTime;
    private TorlanixDate collectEndTime;
    public int pointsRequired;
    public String imageUrl;
    public int totalCount;
    public double minSpend;
    public boolean usable;
    public boolean collectable;
    public boolean exchangeable;
    public boolean usedByPoint;

    private String name;
    private double discountPrice;
    private int limitPerPerson;
    private double price;
    private double discountPercent;
    private String discountType;


    // Same as the one-argument constructor; the extra argument is ignored.
    public ECouponDetail2(Builder builder, byte marker) {
        this(builder);
    }

    /**
     * Copies each value by matching field name and shares references, such as the TorlanixDate
     * objects, with the builder.
     */
    private ECouponDetail2(Builder builder) {
        couponCode = builder.couponCode;
        discountPrice = builder.discountPrice;
        name = builder.name;
        collectStartTime = builder.collectStartTime;
        collectEndTime = builder.collectEndTime;
        totalCount = builder.totalCount;
        limitPerPerson = builder.limitPerPerson;
        pointsRequired = builder.pointsRequired;
        price = builder.price;
        minSpend = builder.minSpend;
        usable = builder.usable;
        collectable = builder.collectable;
        exchangeable = builder.exchangeable;
        usedByPoint = builder.usedByPoint;
        imageUrl = builder.imageUrl;
        discountPercent = builder.discountPercent;
        discountType = builder.discountType;
    }


    /**
     * discountPrice, discountPercent and discountType can be reached only through these getters,
     * since their fields are private.
     */
    @Override
    public final double getDiscountPrice() {
        return discountPrice;
    }

    /**
     * Returns price, which Builder.setMaxDiscountLimit fills; ECoupon2 answers the same call from
     * a field named maxDiscountLimit, so code that moves values between the two must map price to
     * that field.
     */
    @Override
    public final double getECouponMaxDiscountLimit() {
        return price;
    }

    @Override
    public final String getDiscountTypeDef() {
        return discountType;
    }

    @Override
    public final double getDiscountPercent() {
        return discountPercent;
    }

    /**
     * Every field starts at its Java default, so an unset value builds as null, zero or false;
     * build() can be called again to get another instance with the current values.
     */
    public static final class Builder {

        public String couponCode;
        public double discountPrice;
        public String name;
        public TorlanixDate collectStartTime;
        public TorlanixDate collectEndTime;
        public int totalCount;
        public int limitPerPerson;
        public int pointsRequired;
        public double price;
        public double minSpend;
        public boolean usable;
        public boolean collectable;
        public boolean exchangeable;
        public boolean usedByPoint;
        public String imageUrl;
        public double discountPercent;
        public String discountType;


        public int shopId;
        public String eCouponTypeDef;

        // The setters write the fields the cart's coupon rows read them from: totalCount is the
        // member coupon's (slave) id, pointsRequired the coupon id, imageUrl the type,
        // collectStartTime the use end time, usable/minSpend the minimum spend rule,
        // collectable whether it is reached, usedByPoint/exchangeable online/offline use, price the
        // maximum discount.
        public final Builder setId(int v) {
            totalCount = v;
            return this;
        }

        /**
         * Writes pointsRequired, while setId writes totalCount, so unlike in ECoupon2.Builder the
         * two ids never overwrite each other.
         */
        public final Builder setECouponId(int v) {
            pointsRequired = v;
            return this;
        }

        public final Builder setShopId(int v) {
            shopId = v;
            return this;
        }

        public final Builder setCode(String v) {
            couponCode = v;
            return this;
        }

        public final Builder setTypeDef(String v) {
            imageUrl = v;
            return this;
        }

        public final Builder setECouponTypeDef(String v) {
            eCouponTypeDef = v;
            return this;
        }

        public final Builder setDiscountPrice(double v) {
            discountPrice = v;
            return this;
        }

        public final Builder setDiscountType(String v) {
            discountType = v;
            return this;
        }

        public final Builder setDiscountPercent(double v) {
            discountPercent = v;
            return this;
        }

        public final Builder setMaxDiscountLimit(double v) {
            price = v;
            return this;
        }

        /**
         * Writes collectEndTime, which therefore holds the use start time, while setUsingEndTime
         * fills collectStartTime.
         */
        public final Builder setUsingStartTime(TorlanixDate v) {
            collectEndTime = v;
            return this;
        }

        public final Builder setUsingEndTime(TorlanixDate v) {
            collectStartTime = v;
            return this;
        }

        public final Builder setHasUsingMinPrice(boolean v) {
            usable = v;
            return this;
        }

        public final Builder setUsingMinPrice(double v) {
            minSpend = v;
            return this;
        }

        public final Builder setAchieveUsingMinPrice(boolean v) {
            collectable = v;
            return this;
        }

        /**
         * setOnline writes usedByPoint and setOffline writes exchangeable, the reverse of
         * ECoupon2.Builder, where setOffline fills usedByPoint and setOnline fills exchangeable.
         */
        public final Builder setOnline(boolean v) {
            usedByPoint = v;
            return this;
        }

        public final Builder setOffline(boolean v) {
            exchangeable = v;
            return this;
        }

        /**
         * The byte argument is a fixed zero that the two-argument constructor ignores.
         */
        public final ECouponDetail2 build() {
            return new ECouponDetail2(this, (byte) 0);
        }
    }
}
