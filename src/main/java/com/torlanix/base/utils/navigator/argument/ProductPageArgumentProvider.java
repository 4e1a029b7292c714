/*
 * Collects product page arguments in a Bundle through chainable Builder setters. Each setter
 * writes one value under its own fully qualified key: an int sale page id, a boolean cart flag and
 * three strings. The outer class wraps a given Bundle and has no typed readers.
 */
package com.torlanix.base.utils.navigator.argument;

import android.os.Bundle;

public final class ProductPageArgumentProvider {
    public Bundle bundle;

    public ProductPageArgumentProvider(Bundle bundle) {
        this.bundle = bundle;
    }


    public static final class Builder {
        public Bundle bundle;

        public Builder() {
            this.bundle = new Bundle();
        }

        /**
         * Stored with putInt, so a reader must use getInt; getString on this key yields null.
         */
        public final Builder setSalePageId(int salePageId) {
            this.bundle.putInt("com.torlanix.base.utils.navigator.argument.provider.ProductPageArgumentProvider.SalePageId", salePageId);
            return this;
        }

        public final Builder setSearchText(String searchText) {
            this.bundle.putString("com.torlanix.base.utils.navigator.argument.provider.ProductPageArgumentProvider.SearchText", searchText);
            return this;
        }

        /**
         * A later call overwrites the flag, so the last value set wins.
         */
        public final Builder setIsShoppingCart(boolean isShoppingCart) {
            this.bundle.putBoolean("com.torlanix.base.utils.navigator.argument.provider.ProductPageArgumentProvider.IsShoppingCart", isShoppingCart);
            return this;
        }

        public final Builder setCode(String code) {
            this.bundle.putString("com.torlanix.base.utils.navigator.argument.provider.ProductPageArgumentProvider.Code", code);
            return this;
        }

        public final Builder setSalePageKindDef(String salePageKindDef) {
            this.bundle.putString("com.torlanix.base.utils.navigator.argument.provider.ProductPageArgumentProvider.SalePageKindDef", salePageKindDef);
            return this;
        }

    }
}
