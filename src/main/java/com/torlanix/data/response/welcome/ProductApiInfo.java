/*
 * An immutable request description put together by the nested Builder. Each setter stores one
 * value and returns the builder for chaining, and build() copies all six values into a new
 * ProductApiInfo. A value never set keeps its Java default: category, orderBy, moduleKey, type and
 * salePageIds are null, and maxCount is 0.
 */
package com.torlanix.data.response.welcome;

import java.util.List;

/**
 * One ProductA module's product request: the source type, its category or sale page ids, how many
 * products and the module it fills. Created only through Builder.
 */
public class ProductApiInfo {
    /**
     * Boxed so that a missing category can be null, unlike maxCount, whose unset value is 0.
     */
    private Integer category;
    private int maxCount;
    private String orderBy;
    private String moduleKey;
    private String type;
    /**
     * The same list object given to the builder, not a copy.
     */
    private List<Integer> salePageIds;

    /**
     * Private, so instances come only from Builder.build(). The builder's fields are read at that
     * moment, so the same builder can build again after more setter calls.
     */
    private ProductApiInfo(Builder builder) {
        category = builder.category;
        maxCount = builder.maxCount;
        orderBy = builder.orderBy;
        moduleKey = builder.moduleKey;
        type = builder.type;
        salePageIds = builder.salePageIds;
    }

    public Integer getCategory() {
        return category;
    }

    public String getOrderBy() {
        return orderBy;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public String getModuleKey() {
        return moduleKey;
    }

    public String getType() {
        return type;
    }

    public List<Integer> getSalePageIds() {
        return salePageIds;
    }

    public static final class Builder {
        private Integer category;
        private int maxCount;
        private String orderBy;
        private String moduleKey;
        private String type;
        private List<Integer> salePageIds;

        public Builder() {
        }

        public Builder category(Integer category) {
            this.category = category;
            return this;
        }

        public Builder maxCount(int maxCount) {
            this.maxCount = maxCount;
            return this;
        }

        public Builder orderBy(String orderBy) {
            this.orderBy = orderBy;
            return this;
        }

        public Builder moduleKey(String moduleKey) {
            this.moduleKey = moduleKey;
            return this;
        }

        public Builder type(String type) {
            this.type = type;
            return this;
        }

        public Builder salePageIds(List<Integer> salePageIds) {
            this.salePageIds = salePageIds;
            return this;
        }

        /**
         * Each call makes a new instance, and later setter calls leave instances already built
         * unchanged, though they share the salePageIds list.
         */
        public ProductApiInfo build() {
            return new ProductApiInfo(this);
        }
    }
}
