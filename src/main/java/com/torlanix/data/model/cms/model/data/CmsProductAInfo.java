/*
 * Holds a category id, an ordering string, a maximum count and a height-to-width ratio, set
 * through the nested Builder's chained setters and copied into a new instance by build. The class
 * declares no getters for these four values.
 */
package com.torlanix.data.model.cms.model.data;

public class CmsProductAInfo {

    private Integer mCategoryId;
    private String mOrderBy;
    private Integer mMaxCount;
    private Double mHeightWidthRatio;

    /**
     * All four fields are wrapper types, so any setter that was never called leaves null here
     * rather than 0.
     */
    private CmsProductAInfo(Builder builder) {
        mCategoryId = builder.mCategoryId;
        mOrderBy = builder.mOrderBy;
        mMaxCount = builder.mMaxCount;
        mHeightWidthRatio = builder.mHeightWidthRatio;
    }

    public static final class Builder {
        private Integer mCategoryId;
        private String mOrderBy;
        private Integer mMaxCount;
        private Double mHeightWidthRatio;

        public Builder() {
        }

        public Builder categoryId(final Integer v) {
            mCategoryId = v;
            return this;
        }

        public Builder orderBy(final String v) {
            mOrderBy = v;
            return this;
        }

        public Builder maxCount(final Integer v) {
            mMaxCount = v;
            return this;
        }

        public Builder heightWidthRatio(final Double v) {
            mHeightWidthRatio = v;
            return this;
        }

        public CmsProductAInfo build() {
            return new CmsProductAInfo(this);
        }
    }
}
