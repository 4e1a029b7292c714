/*
 * Gson model of a CMS product query: item count, sort order, category, source type and explicit
 * sale page IDs. Each field is null when its key is missing, and only getType substitutes a
 * default.
 */
package com.torlanix.data.model.cms.attribute.common;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * For CMS Service, product information
 */
@Deprecated
public class ProductInfo {

    @SerializedName("maxCount")
    @Expose
    private Integer mMaxCount;

    @SerializedName("orderBy")
    @Expose
    private String mOrderBy;

    @SerializedName("categoryId")
    @Expose
    private Integer mCategoryId;

    @SerializedName("sourceType")
    @Expose
    private String mType;

    @SerializedName("salePageIds")
    @Expose
    private ArrayList<Integer> mSalePageIds;

    public Integer getMaxCount() {
        return mMaxCount;
    }

    @Nullable
    public String getOrderBy() {
        return mOrderBy;
    }

    @Nullable
    public Integer getCategoryId() {
        return mCategoryId;
    }

    /**
     * Defaults to "categoryId" when no source type is set
     */
    public String getType() {
        // The default is written back into mType, so later calls return the stored value without
        // re-checking.
        String type = mType;
        if (type == null) {
            type = "categoryId";
            mType = type;
        }
        return type;
    }

    @Nullable
    public ArrayList<Integer> getSalePageIds() {
        return mSalePageIds;
    }
}
