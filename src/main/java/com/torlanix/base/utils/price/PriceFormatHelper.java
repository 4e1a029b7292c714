package com.torlanix.base.utils.price;

import androidx.annotation.VisibleForTesting;

/**
 * Static access goes through instance, which must be assigned before any static call.
 */
public final class PriceFormatHelper {
    public static PriceFormatHelper instance;
    public final PriceFormatConfig config;

    public PriceFormatHelper(PriceFormatConfig config) {
        this.config = config;
    }

    @VisibleForTesting
    public static PriceFormatHelper getInstance() {
        if (instance == null) {
            // Every static helper here reaches this check, so all of them throw until instance is
            // assigned.
            throw new IllegalStateException("PriceFormatHelper is not init yet. Please invoke PriceFormatHelper.init();");
        }
        return instance;
    }

    /**
     *
     * @param price : for example 10000
     * @return : format string by the shop setting
     * @deprecated use {@link #createFormatter(Double price)} and set different parameters according to the needs.
     */
    @Deprecated
    public static String format(Double price) {
        return getInstance().newFormatter(price).toString();
    }

    public static PriceFormatter createFormatter(double price) {
        // Boxes the primitive so all overloads share newFormatter.
        return getInstance().newFormatter(price);
    }

    public static PriceFormatter createFormatter(int price) {
        return getInstance().newFormatter((double) price);
    }

    public static PriceFormatter createFormatter(Double price) {
        return getInstance().newFormatter(price);
    }

    public static int getFractionDigits() {
        return getInstance().config.minimumFractionDigits;
    }

    public static double getRoundingUnit() {
        getInstance();
        // One unit of the last shown digit. Two fraction digits give 10^-2 = 0.01, and zero digits
        // give 1.
        return Math.pow(10, -getFractionDigits());
    }

    public PriceFormatter newFormatter(Double price) {
        return new PriceFormatter(config,  price);
    }
}
