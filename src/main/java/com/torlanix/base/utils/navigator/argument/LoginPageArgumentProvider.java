/*
 * Builds login page arguments that record a fragment name and a nested Bundle of arguments for it,
 * under two separate keys of one Bundle. The outer class only wraps a Bundle and reads nothing
 * back.
 */
package com.torlanix.base.utils.navigator.argument;

import android.os.Bundle;

public final class LoginPageArgumentProvider {
    public Bundle bundle;

    public LoginPageArgumentProvider(Bundle bundle) {
        this.bundle = bundle;
    }

    public static final class Builder {
        public Bundle bundle;

        public Builder() {
            this.bundle = new Bundle();
        }

        /**
         * Chainable; calling it again replaces the stored fragment name.
         */
        public final Builder setRealFragment(String realFragment) {
            this.bundle.putString("com.torlanix.base.utils.navigator.argument.provider.LoginPageArgumentProvider.RealFragment", realFragment);
            return this;
        }

        public final Builder setRealArgument(Bundle realArgument) {
            this.bundle.putBundle("com.torlanix.base.utils.navigator.argument.provider.LoginPageArgumentProvider.RealArgument", realArgument);
            return this;
        }

    }
}
