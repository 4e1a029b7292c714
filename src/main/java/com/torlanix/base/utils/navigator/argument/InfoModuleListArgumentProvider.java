/*
 * Carries a type and an action bar title through a Bundle. The Builder writes both strings under
 * fully qualified keys, and the provider reads them back by the same keys from whatever Bundle it
 * wraps. A change to a key string on only one side makes the getter return null.
 */
package com.torlanix.base.utils.navigator.argument;

import android.os.Bundle;

public final class InfoModuleListArgumentProvider {
    private Bundle bundle;

    public InfoModuleListArgumentProvider(Bundle bundle) {
        this.bundle = bundle;
    }

    /**
     * Returns null if the Type key was never set.
     */
    public final String getType() {
        return this.bundle.getString("com.torlanix.base.utils.navigator.argument.provider.InfoModuleListArgumentProvider.Type");
    }

    public final String getActionbarTitle() {
        return this.bundle.getString("com.torlanix.base.utils.navigator.argument.provider.InfoModuleListArgumentProvider.ActionbarTitle");
    }

    public static final class Builder {
        public Bundle bundle;

        public Builder() {
            this.bundle = new Bundle();
        }

        /**
         * Returns the same Builder so calls chain; calling it again overwrites the earlier type.
         */
        public final Builder setType(String type) {
            this.bundle.putString("com.torlanix.base.utils.navigator.argument.provider.InfoModuleListArgumentProvider.Type", type);
            return this;
        }

        public final Builder setActionbarTitle(String actionbarTitle) {
            this.bundle.putString("com.torlanix.base.utils.navigator.argument.provider.InfoModuleListArgumentProvider.ActionbarTitle", actionbarTitle);
            return this;
        }

    }
}
