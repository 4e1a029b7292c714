/*
 * Wraps a Bundle given by the caller; its Builder starts from a fresh empty Bundle and offers no
 * setters.
 */
package com.torlanix.base.utils.navigator.argument;

import android.os.Bundle;

public final class SimpleArgumentProvider {
    public Bundle bundle;

    public SimpleArgumentProvider(Bundle bundle) {
        this.bundle = bundle;
    }


    public static final class Builder {
        public Bundle bundle;

        public Builder() {
            this.bundle = new Bundle();
        }

    }
}
