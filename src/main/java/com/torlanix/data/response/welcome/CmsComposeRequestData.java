/*
 * Request data that can only be made through its nested Builder, since the constructor is private.
 * Callers set a shop id and a list of ShopCategories and then call build, which copies both values
 * into a new object.
 */
package com.torlanix.data.response.welcome;

import java.util.List;

@SuppressWarnings("unused")
public class CmsComposeRequestData {
    private int ShopId;
    private List<ShopCategories> ShopCategories;

    public List<ShopCategories> getShopCategories() {
        return ShopCategories;
    }

    /**
     * Only the list reference is copied, so later changes to the builder's list also show through
     * this object.
     */
    private CmsComposeRequestData(CmsComposeRequestData.Builder builder) {
        ShopId = builder.ShopId;
        ShopCategories = builder.ShopCategories;
    }

    public static final class Builder {
        private int ShopId;
        private List<ShopCategories> ShopCategories;

        public Builder() {
        }

        public Builder ShopId(int in) {
            ShopId = in;
            return this;
        }

        public Builder ShopCategories(List<ShopCategories> in) {
            ShopCategories = in;
            return this;
        }

        public CmsComposeRequestData build() {
            return new CmsComposeRequestData(this);
        }
    }
}
