/*
 * Reads a From string from a Bundle given by the caller; the Builder starts with an empty Bundle
 * and has no setter for that key.
 */
package com.torlanix.base.utils.navigator.argument;

import android.os.Bundle;

public final class CouponOfflineUseArgumentProvider {
    public Bundle bundle;

    public CouponOfflineUseArgumentProvider(Bundle bundle) {
        this.bundle = bundle;
    }

    /**
     * Returns null when the Bundle lacks the From key or holds a non-string value under it.
     */
    public final String getFrom() {
        return this.bundle.getString("com.torlanix.base.utils.navigator.argument.provider.CouponOfflineUseArgumentProvider.From");
    }

    public static final class Builder {
        public Bundle bundle;

        public Builder() {
            this.bundle = new Bundle();
        }

    }
}
