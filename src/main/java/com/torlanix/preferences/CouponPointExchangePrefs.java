/*
 * Reads and writes the point-exchange switch as one boolean in the app's shared preference file,
 * under its own key.
 */
package com.torlanix.preferences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Whether exchanging points for e-coupons is on (the QA settings page switches it).
 */
public class CouponPointExchangePrefs {

    public SharedPreferences preferences;

    public CouponPointExchangePrefs(Context context) {
        preferences = context.getSharedPreferences("com.torlanix.shared.preference", Context.MODE_PRIVATE);
    }

    public final boolean isPointExchangeEnabled() {
        // Defaults to true, so exchange is on until someone turns it off.
        return preferences.getBoolean("com.torlanix.couponpointexchange.enabled", true);
    }

    /**
     * apply() updates the in-memory value at once and writes to disk in the background.
     */
    public final void setPointExchangeEnabled(boolean enabled) {
        preferences.edit().putBoolean("com.torlanix.couponpointexchange.enabled", enabled).apply();
    }
}
