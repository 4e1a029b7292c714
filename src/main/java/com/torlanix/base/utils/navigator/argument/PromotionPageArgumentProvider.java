/*
 * Round-trips a promotion id and a shopping cart flag. The Builder puts them under fixed keys,
 * build hands back its Bundle, and a PromotionPageArgumentProvider wraps that Bundle to read them
 * again. Reader and writer share the lowercase key suffixes, so renaming one side breaks the
 * lookup.
 */
package com.torlanix.base.utils.navigator.argument;

import android.os.Bundle;

public final class PromotionPageArgumentProvider {
    private Bundle bundle;

    public PromotionPageArgumentProvider(Bundle bundle) {
        this.bundle = bundle;
    }

    // the passed default is not used; a missing id yields 0
    public final int getPromotionId(int defaultValue) {
        return this.bundle.getInt("com.torlanix.base.utils.navigator.argument.provider.PromotionPageArgumentProvider.promotionId", 0);
    }

    // the passed default is not used; a missing flag yields false
    public final boolean getIsShoppingCart(boolean defaultValue) {
        return this.bundle.getBoolean("com.torlanix.base.utils.navigator.argument.provider.PromotionPageArgumentProvider.isShoppingCart", false);
    }

    public static final class Builder {
        public Bundle bundle;

        public Builder() {
            this.bundle = new Bundle();
        }

        public final Builder setPromotionId(int promotionId) {
            this.bundle.putInt("com.torlanix.base.utils.navigator.argument.provider.PromotionPageArgumentProvider.promotionId", promotionId);
            return this;
        }

        public final Builder setIsShoppingCart(boolean isShoppingCart) {
            this.bundle.putBoolean("com.torlanix.base.utils.navigator.argument.provider.PromotionPageArgumentProvider.isShoppingCart", isShoppingCart);
            return this;
        }

        /**
         * Returns the Builder's own Bundle, so setter calls made after build still change it.
         */
        public final Bundle build() {
            return this.bundle;
        }
    }
}
