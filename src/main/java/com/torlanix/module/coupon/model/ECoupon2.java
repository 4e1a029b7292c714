/*
 * Models one e-coupon for the coupon views and IECoupon consumers, and new instances come only
 * from the nested Builder. Each Builder setter takes an API-side name and stores the value in
 * whichever field the views read, and some setters write two fields at once. The private
 * constructor then copies the builder state across and derives title, type, points and endTime
 * from name, couponType, minSpend and collectEndTime. The eligibility checks do no work of their
 * own: they pass couponType, and in some cases giftCode, to static CouponService predicates. EMPTY
 * is a shared all-default instance.
 */
package com.torlanix.module.coupon.model;

import com.torlanix.data.model.ecoupon.IECoupon;
import com.torlanix.data.model.gson.TorlanixDate;
import com.torlanix.module.coupon.service.CouponService;

public final class ECoupon2 implements IECoupon {

    /**
     * Built from an untouched Builder, so its strings, dates and status are null, its numbers zero
     * and its flags false. Its fields are public and non-final, so an assignment to EMPTY is seen
     * by every holder of it.
     */
    public static final ECoupon2 EMPTY = new ECoupon2.Builder().build();
    public String couponCode;
    public String couponType;
    public TorlanixDate collectStartTime;
    public TorlanixDate collectEndTime;
    public TorlanixDate useStartTime;
    public TorlanixDate useEndTime;
    public int pointsRequired;
    public String imageUrl;
    public String shopName;
    public CouponStatus status;
    public String statusMessage;

    public boolean usable;
    public double price;
    public boolean collectable;
    public boolean exchangeable;
    public boolean usedByPoint;

    public double minSpend;
    public String note;
    public int id;
    public String title;
    public String type;
    public String serialCode;
    public boolean skipNotice;
    /**
     * Holds the builder's minSpend, the value passed to Builder.setDiscountAmount, so it equals
     * minSpend at build time.
     */
    public double points;
    public TorlanixDate endTime;

    public String name;
    public String description;
    private int totalCount;
    private double discountPrice;
    private int limitPerPerson;
    private String typeDesc;
    private int exchangeType;
    public String detailUrl;
    private boolean firstDownload;
    private int maxCount;
    private String couponTypeName;
    private double maxDiscountLimit;
    private String giftCode;
    private long timestamp;
    private boolean collected;
    private boolean used;
    private boolean expired;
    private boolean available;
    private double discountPercent;
    private String discountType;


    /**
     * References are copied, not cloned: the coupon and its builder hold the same TorlanixDate
     * objects and strings.
     */
    private ECoupon2(Builder builder) {
        couponCode = builder.couponCode;
        name = builder.name;
        description = builder.description;
        totalCount = builder.totalCount;
        discountPrice = builder.discountPrice;
        couponType = builder.couponType;
        collectStartTime = builder.collectStartTime;
        collectEndTime = builder.collectEndTime;
        useStartTime = builder.useStartTime;
        useEndTime = builder.useEndTime;
        limitPerPerson = builder.limitPerPerson;
        pointsRequired = builder.pointsRequired;
        imageUrl = builder.imageUrl;
        shopName = builder.shopName;
        typeDesc = builder.typeDesc;
        exchangeType = builder.exchangeType;
        detailUrl = builder.detailUrl;
        firstDownload = builder.firstDownload;
        maxCount = builder.maxCount;
        couponTypeName = builder.couponTypeName;
        maxDiscountLimit = builder.maxDiscountLimit;
        giftCode = builder.giftCode;
        timestamp = builder.timestamp;
        usable = builder.usable;
        statusMessage = builder.statusMessage;
        status = builder.status;
        price = builder.price;
        collectable = builder.collectable;
        exchangeable = builder.exchangeable;
        usedByPoint = builder.usedByPoint;
        collected = builder.collected;
        used = builder.used;
        expired = builder.expired;
        available = builder.available;
        minSpend = builder.minSpend;
        note = builder.note;
        discountPercent = builder.discountPercent;
        discountType = builder.discountType;
        id = builder.id;
        // These four are derived and can't be set on their own. Example:
        // setName("A").setTypeDef("T").setDiscountAmount(5.0).setEndTime(d) gives title "A", type
        // "T", points 5.0 and endTime d, alongside name, couponType, minSpend and collectEndTime
        // with the same values; setName also puts "A" into imageUrl.
        title = builder.name;
        type = builder.couponType;
        serialCode = builder.serialCode;
        points = builder.minSpend;
        endTime = builder.collectEndTime;
    }

    /**
     * Asks CouponService about couponType alone; canUse also accepts a match on giftCode.
     */
    public final boolean isPointExchange() {
        return CouponService.isPointExchange(couponType);
    }

    /**
     * Checks couponType alone, while canCollect runs the same check on couponType or giftCode.
     */
    public final boolean isFirstDownload() {
        return CouponService.isFirstDownload(couponType);
    }

    /**
     * The four IECoupon getters return the builder values as stored, with nothing combined or
     * checked, so zero can mean the setter was never called or was given zero.
     */
    @Override
    public final double getDiscountPrice() {
        return discountPrice;
    }

    @Override
    public final double getDiscountPercent() {
        return discountPercent;
    }

    @Override
    public final String getDiscountTypeDef() {
        return discountType;
    }

    @Override
    public final double getECouponMaxDiscountLimit() {
        return maxDiscountLimit;
    }

    /**
     * True if CouponService.isFirstDownload accepts couponType (from setTypeDef) or giftCode (from
     * setECouponTypeDef); a match on either one is enough.
     */
    public final boolean canCollect() {
        return CouponService.isFirstDownload(couponType) || CouponService.isFirstDownload(giftCode);
    }

    /**
     * Same either-field rule, using CouponService.isBirthday and testing giftCode first.
     */
    public final boolean canExchange() {
        return CouponService.isBirthday(giftCode) || CouponService.isBirthday(couponType);
    }

    /**
     * Same either-field rule with CouponService.isPointExchange; isPointExchange() above tests
     * couponType only.
     */
    public final boolean canUse() {
        return CouponService.isPointExchange(couponType) || CouponService.isPointExchange(giftCode);
    }

    /**
     * Display states carried in through Builder.status; this class doesn't derive one from the
     * dates, counts or flags.
     */
    public enum CouponStatus {
        USED,
        COLLECTED,
        EXCHANGED,
        AVAILABLE,
        FIRST_DOWNLOAD_NOT_QUALIFIED,
        FIRST_DOWNLOAD_COLLECTED,
        NO_MORE_COUPONS,
        BEFORE_USE_TIME,
        AFTER_USE_TIME,
        BEFORE_COLLECT_TIME,
        AFTER_COLLECT_TIME,
        CAN_POINT_EXCHANGE,
        POINT_NOT_ENOUGH,
        COUPON_CANNOT_GET_POINT_INFO,
        UNKNOWN
    }

    /**
     * Mutable and reusable: every field starts at its Java default and build() snapshots the
     * current values, so one builder can produce several coupons, and a later setter call shows up
     * only in coupons built after it.
     */
    public static final class Builder {

        public String couponCode;
        public String name;
        public String description;
        public int totalCount;
        public double discountPrice;
        public String couponType;
        public TorlanixDate collectStartTime;
        public TorlanixDate collectEndTime;
        public TorlanixDate useStartTime;
        public TorlanixDate useEndTime;
        public int limitPerPerson;
        public int pointsRequired;
        public String imageUrl;
        public String shopName;
        public String typeDesc;
        public int exchangeType;
        public String detailUrl;
        public boolean firstDownload;
        public int maxCount;
        public String couponTypeName;
        public double maxDiscountLimit;
        public String giftCode;
        public long timestamp;
        public boolean usable;
        public String statusMessage;
        public CouponStatus status;
        public double price;
        public boolean collectable;
        public boolean exchangeable;
        public boolean usedByPoint;

        public boolean collected;
        /**
         * Package-private, unlike its neighbours, so outside this package it can be set only
         * through setDiscountAmount.
         */
        double minSpend;
        public boolean used;
        public boolean expired;
        public boolean available;
        public String note;
        public double discountPercent;
        public String discountType;

        public int id;
        public String serialCode;
        public int shopId;
        public boolean appDrawOut;
        public boolean webDrawOut;
        public String totalGiftLimit;
        public int totalQty;
        public boolean singleCode;

        // The setters write the fields the coupon views read them from (the views show imageUrl
        // under the name title, shopName under the description title, useStartTime as the use end
        // time, pointsRequired as the coupon id, usedByPoint/exchangeable as offline/online use,
        // collectable/price as the minimum spend rule).
        public final Builder setId(int v) {
            id = v;
            pointsRequired = v;
            return this;
        }

        /**
         * Order matters with setId, which also writes pointsRequired: setId(5).setECouponId(9)
         * leaves id 5 and pointsRequired 9, while setECouponId(9).setId(5) leaves both at 5.
         */
        public final Builder setECouponId(int v) {
            pointsRequired = v;
            return this;
        }

        public final Builder setShopId(int v) {
            shopId = v;
            return this;
        }

        public final Builder setName(String v) {
            name = v;
            imageUrl = v;
            return this;
        }

        public final Builder setDescription(String v) {
            description = v;
            shopName = v;
            return this;
        }

        /**
         * The image address goes to detailUrl, not to imageUrl, which setName fills.
         */
        public final Builder setImageUrl(String v) {
            detailUrl = v;
            return this;
        }

        /**
         * The shop name ends up in typeDesc; the shopName field is filled by setDescription
         * instead.
         */
        public final Builder setShopName(String v) {
            typeDesc = v;
            return this;
        }

        /**
         * couponType drives isPointExchange, isFirstDownload and the can* checks, and the
         * constructor also copies it into type.
         */
        public final Builder setTypeDef(String v) {
            couponType = v;
            return this;
        }

        /**
         * Within this class giftCode is read only by canCollect, canExchange and canUse, as the
         * second value each of them tests.
         */
        public final Builder setECouponTypeDef(String v) {
            giftCode = v;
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
            maxDiscountLimit = v;
            return this;
        }

        public final Builder setStartTime(TorlanixDate v) {
            collectStartTime = v;
            return this;
        }

        /**
         * The constructor copies collectEndTime into endTime as well, so both expose this date.
         */
        public final Builder setEndTime(TorlanixDate v) {
            collectEndTime = v;
            return this;
        }

        /**
         * Writes useEndTime; because setUsingEndTime writes useStartTime, each of the two fields
         * holds the value of the other's namesake, as the views expect.
         */
        public final Builder setUsingStartTime(TorlanixDate v) {
            useEndTime = v;
            return this;
        }

        public final Builder setUsingEndTime(TorlanixDate v) {
            useStartTime = v;
            return this;
        }

        public final Builder setOffline(boolean v) {
            usedByPoint = v;
            return this;
        }

        public final Builder setOnline(boolean v) {
            exchangeable = v;
            return this;
        }

        public final Builder setHasUsingMinPrice(boolean v) {
            collectable = v;
            return this;
        }

        public final Builder setUsingMinPrice(double v) {
            price = v;
            return this;
        }

        /**
         * The count warning text is kept in note, and the take-end-time warning in statusMessage.
         */
        public final Builder setCountWarningText(String v) {
            note = v;
            return this;
        }

        public final Builder setTakeEndTimeWarningText(String v) {
            statusMessage = v;
            return this;
        }

        public final Builder setWording(String v) {
            couponTypeName = v;
            return this;
        }

        public final Builder setTotalCount(int v) {
            totalCount = v;
            return this;
        }

        public final Builder setQtyLimit(int v) {
            limitPerPerson = v;
            return this;
        }

        public final Builder setTotalQty(int v) {
            totalQty = v;
            return this;
        }

        public final Builder setTotalGiftLimit(String v) {
            totalGiftLimit = v;
            return this;
        }

        public final Builder setSingleCode(boolean v) {
            singleCode = v;
            return this;
        }

        public final Builder setAppDrawOut(boolean v) {
            appDrawOut = v;
            return this;
        }

        public final Builder setWebDrawOut(boolean v) {
            webDrawOut = v;
            return this;
        }

        public final Builder setHasRemained(boolean v) {
            available = v;
            return this;
        }

        /**
         * One flag fills both collected and usable, so the two agree on a freshly built coupon
         * unless the builder fields are assigned directly.
         */
        public final Builder setHasNormalCoupon(boolean v) {
            collected = v;
            usable = v;
            return this;
        }

        public final Builder setIsUsing(boolean v) {
            used = v;
            return this;
        }

        public final Builder setCode(String v) {
            serialCode = v;
            return this;
        }

        public final Builder setCouponCode(String v) {
            couponCode = v;
            return this;
        }

        public final Builder setStatus(CouponStatus v) {
            status = v;
            return this;
        }

        /**
         * Takes a boxed Double, so passing null throws NullPointerException when it is unboxed
         * into minSpend; the value later appears as both minSpend and points.
         */
        public final Builder setDiscountAmount(Double v) {
            minSpend = v;
            return this;
        }

        /**
         * Each call creates a new ECoupon2 from the builder's current values.
         */
        public final ECoupon2 build() {
            return new ECoupon2(this);
        }
    }

}
