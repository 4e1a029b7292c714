/*
 * Lazily created singleton reading adult censor settings from its own private SharedPreferences
 * file, with defaults for absent keys: version code 0, expire time 0, cancelable true.
 */
package com.torlanix.base.repo.preferences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Preferences for adult censor
 */
public final class AdultCensorPreferences {

    public SharedPreferences preferences;
    private static AdultCensorPreferences instance;

    private AdultCensorPreferences(Context context) {
        preferences = context.getSharedPreferences("com.torlanix.adultcencor", Context.MODE_PRIVATE);
    }

    /**
     * Synchronized, so concurrent first calls build a single instance; only the first caller's
     * Context is used and later ones are ignored.
     */
    public static synchronized AdultCensorPreferences getInstance(Context context) {
        if (instance == null) {
            instance = new AdultCensorPreferences(context);
        }
        return instance;
    }

    /**
     * Get the stored adult censor version code
     */
    public final int getVersionCode() {
        return preferences.getInt("com.torlanix.adultcensor.versioncode", 0);
    }

    public final int getExpireTime() {
        return preferences.getInt("com.torlanix.adultcensor.expiretime", 0);
    }

    public final boolean isCancelable() {
        return preferences.getBoolean("com.torlanix.adultcensor.cancelable", true);
    }
}
