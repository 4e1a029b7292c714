package com.torlanix.module.coupon.model;

import com.torlanix.data.model.ecoupon.IECoupon;
import com.torlanix.data.model.gson.TorlanixDate;

/**
 * Holds a smaller set of fields than ECoupon2; the Builder has no build method, so instances come
 * only from the public two-argument constructor.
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
     * Copies the Builder fields once; later changes to the Builder do not reach this object.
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


    @Override
    public final double getDiscountPrice() {
        return discountPrice;
    }

    /**
     * Answers the max-discount-limit query with the stored price field.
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

    }
}
