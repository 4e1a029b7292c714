/*
 * Lazily created singleton reading auth cookie strings from one private SharedPreferences file;
 * each getter returns null when its key was never written.
 */
package com.torlanix.base.repo.preferences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * APIs for auth access
 */
public final class AuthPreferences {

    public SharedPreferences preferences;
    private static AuthPreferences instance;

    public static synchronized AuthPreferences getInstance(Context context) {
        if (instance == null) {
            // Keeps the application context, so the singleton never holds an Activity, and
            // contexts passed on later calls are ignored.
            instance = new AuthPreferences(context.getApplicationContext());
        }

        return instance;
    }

    private AuthPreferences(Context context) {
        preferences = context.getSharedPreferences("com.torlanix.shared.preference", Context.MODE_PRIVATE);
    }

    public final String getUauthCookie() {
        return preferences.getString("com.torlanix.cookie.uauth", null);
    }

    public final String getAuthCookie() {
        return preferences.getString("com.torlanix.cookie.auth", null);
    }
}
