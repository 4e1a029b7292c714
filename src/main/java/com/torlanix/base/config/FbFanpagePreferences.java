/*
 * Opens the private preference file for fanpage status; AppConfig.init(Context) creates it through
 * the package-private constructor.
 */
package com.torlanix.base.config;

import android.content.Context;
import android.content.SharedPreferences;

public final class FbFanpagePreferences {

    public SharedPreferences prefs;

    FbFanpagePreferences(Context context) {
        prefs = context.getSharedPreferences("com.torlanix.fb_fanpage_status", Context.MODE_PRIVATE);
    }
}
