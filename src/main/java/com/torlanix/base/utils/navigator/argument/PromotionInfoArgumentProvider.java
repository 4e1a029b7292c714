/*
 * Passes a nested argument Bundle and a shopping cart flag. The Builder writes both, and the
 * provider reads only the nested Bundle back, under the same key.
 */
package com.torlanix.base.utils.navigator.argument;

import android.os.Bundle;

public final class PromotionInfoArgumentProvider {
    private Bundle bundle;

    public PromotionInfoArgumentProvider(Bundle bundle) {
        this.bundle = bundle;
    }

    /**
     * Returns null when no nested Bundle was stored under this key.
     */
    public final Bundle getRealArgument() {
        return this.bundle.getBundle("com.torlanix.base.utils.navigator.argument.provider.PromotionInfoArgumentProvider.RealArgument");
    }

    public static final class Builder {
        public Bundle bundle;

        public Builder() {
            this.bundle = new Bundle();
        }

        public final Builder setRealArgument(Bundle realArgument) {
            this.bundle.putBundle("com.torlanix.base.utils.navigator.argument.provider.PromotionInfoArgumentProvider.RealArgument", realArgument);
            return this;
        }

        /**
         * The Boolean is unboxed for putBoolean, so it must not be null or a NullPointerException
         * is thrown.
         */
        public final Builder setIsOpenFromShoppingCart(Boolean isOpenFromShoppingCart) {
            this.bundle.putBoolean("com.torlanix.base.utils.navigator.argument.provider.PromotionInfoArgumentProvider.IsOpenFromShoppingCart", isOpenFromShoppingCart);
            return this;
        }


    }
}
