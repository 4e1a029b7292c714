/*
 * Gson model of a product module's attributes: a banner-style title, a ProductInfo query and an
 * optional card edge scale.
 */
package com.torlanix.data.model.cms.attribute.productA;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.torlanix.data.model.cms.attribute.banner.Title;
import com.torlanix.data.model.cms.attribute.common.ProductInfo;

@Deprecated
public class ProductAAttributes {

    @SerializedName("title")
    @Expose
    private Title mTitle;

    @SerializedName("productInfo")
    @Expose
    private ProductInfo mProductInfo;

    @SerializedName("cardEdgeScale")
    private CardEdgeScale mCardEdgeScale;

    public Title getTitle() {
        return mTitle;
    }

    public ProductInfo getProductInfo() {
        return mProductInfo;
    }

    @Nullable
    public CardEdgeScale getCardEdgeScale() {
        return mCardEdgeScale;
    }
}
