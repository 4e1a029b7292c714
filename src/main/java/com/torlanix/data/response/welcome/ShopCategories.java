/*
 * Per-category entry for the compose request, holding a category id, an order string and a maximum
 * count. Its constructor is private, so entries come only from the nested Builder. Each builder
 * setter returns the builder for chaining, and build then copies the three values into a new
 * entry.
 */
package com.torlanix.data.response.welcome;

@SuppressWarnings("unused")
public class ShopCategories {
    private int ShopCategoryId;
    private String Order;
    private int MaxCount;

    public int getShopCategoryId() {
        return ShopCategoryId;
    }

    public String getOrder() {
        return Order;
    }

    public int getMaxCount() {
        return MaxCount;
    }

    private ShopCategories(ShopCategories.Builder builder) {
        ShopCategoryId = builder.ShopCategoryId;
        Order = builder.Order;
        MaxCount = builder.MaxCount;
    }

    /**
     * Fields left unset keep their defaults: 0 for ShopCategoryId and MaxCount, and null for
     * Order.
     */
    public static final class Builder {
        private int ShopCategoryId;
        private String Order;
        private int MaxCount;

        public Builder() {
        }

        public Builder ShopCategoryId(int in) {
            ShopCategoryId = in;
            return this;
        }

        public Builder Order(String in) {
            Order = in;
            return this;
        }

        public Builder MaxCount(int in) {
            MaxCount = in;
            return this;
        }

        /**
         * Each call makes a separate entry, so one builder can produce several entries that share
         * its current values.
         */
        public ShopCategories build() {
            return new ShopCategories(this);
        }
    }
}
