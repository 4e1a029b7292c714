/*
 * Reads and writes the loyalty point switch as one boolean in the app's shared preference file,
 * under its own key.
 */
package com.torlanix.preferences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Whether the loyalty point feature is on (the QA settings page switches it).
 */
public class LoyaltyPointPrefs {

    public SharedPreferences preferences;

    public LoyaltyPointPrefs(Context context) {
        preferences = context.getSharedPreferences("com.torlanix.shared.preference", Context.MODE_PRIVATE);
    }

    public final boolean isLoyaltyPointEnabled() {
        // Defaults to true, so the feature is on until it is switched off.
        return preferences.getBoolean("com.torlanix.loyaltypoint.enabled", true);
    }

    public final void setLoyaltyPointEnabled(boolean enabled) {
        // apply() makes the new value visible to readers at once and saves it in the background.
        preferences.edit().putBoolean("com.torlanix.loyaltypoint.enabled", enabled).apply();
    }
}
