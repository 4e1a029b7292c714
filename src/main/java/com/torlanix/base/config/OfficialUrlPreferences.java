/*
 * Reads the saved official URL and its availability flag from a private preference file opened in
 * AppConfig.init(Context). Missing values give false and an empty string.
 */
package com.torlanix.base.config;

import android.content.Context;
import android.content.SharedPreferences;

public final class OfficialUrlPreferences {

    public SharedPreferences prefs;

    OfficialUrlPreferences(Context context) {
        prefs = context.getSharedPreferences("com.torlanix.officialUrl", Context.MODE_PRIVATE);
    }

    public final boolean isOfficialUrlAvailable() {
        return prefs.getBoolean("com.torlanix.official_url_available", false);
    }

    public final String getOfficialUrl() {
        return prefs.getString("com.torlanix.official_url", "");
    }
}
