/*
 * Immutable record of one coupon use, made through its Builder. The setters fill the builder's
 * fields in any order, and build copies them into final fields. The builder's field names differ
 * from the record's, so the private constructor is the only place where they are matched up. A
 * field never set stays 0, false or null.
 */
package com.torlanix.module.coupon.model;

import com.torlanix.data.model.gson.TorlanixDate;

/**
 * One row of the member's coupon use history.
 */
public final class Coupon {
    public final int couponId;
    /** The slave id of the member's coupon that was used. */
    public final int pointsRequired;
    public final String name;
    /** The coupon was not used before its use period ended. */
    public final boolean expired;
    public final TorlanixDate usedDateTime;
    public final TorlanixDate endDateTime;
    public final String useType;
    public final String useSource;

    private Coupon(Builder builder) {
        couponId = builder.couponId;
        // pointsRequired takes the builder's slaveId, which only setSlaveId fills; no setter uses
        // the record's own name.
        pointsRequired = builder.slaveId;
        name = builder.name;
        // expired is copied from the builder's unused flag, which setUnused fills.
        expired = builder.unused;
        usedDateTime = builder.usingDateTime;
        endDateTime = builder.usingEndTime;
        useType = builder.usingChannelType;
        useSource = builder.usingSource;
    }

    /**
     * Each setter returns this, so calls chain. build can be called more than once, and each call
     * makes a separate Coupon from the builder's current values.
     */
    public static final class Builder {
        private int couponId;
        private int slaveId;
        private String name;
        private boolean unused;
        private TorlanixDate usingDateTime;
        private TorlanixDate usingEndTime;
        private String usingChannelType;
        private String usingSource;

        /**
         * setId fills couponId; there is no setter named after couponId.
         */
        public Builder setId(int id) {
            couponId = id;
            return this;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setUsingDateTime(TorlanixDate usingDateTime) {
            this.usingDateTime = usingDateTime;
            return this;
        }

        public Builder setUsingSource(String usingSource) {
            this.usingSource = usingSource;
            return this;
        }

        public Builder setUsingChannelType(String usingChannelType) {
            this.usingChannelType = usingChannelType;
            return this;
        }

        public Builder setUnused(boolean unused) {
            this.unused = unused;
            return this;
        }

        public Builder setUsingEndTime(TorlanixDate usingEndTime) {
            this.usingEndTime = usingEndTime;
            return this;
        }

        public Builder setSlaveId(int slaveId) {
            this.slaveId = slaveId;
            return this;
        }

        public Coupon build() {
            return new Coupon(this);
        }
    }
}
