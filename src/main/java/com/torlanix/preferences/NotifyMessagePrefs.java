/*
 * Reads the new-message flag from the app's shared preference file; this class only reads it, it
 * never writes it.
 */
package com.torlanix.preferences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The "new push message" flag; the push service sets it, the sidebar badge reads it.
 */
public class NotifyMessagePrefs {

    public SharedPreferences preferences;

    public NotifyMessagePrefs(Context context) {
        preferences = context.getSharedPreferences("com.torlanix.shared.preference", Context.MODE_PRIVATE);
    }

    public final boolean hasNewNotifyMessage() {
        // False when the flag was never written.
        return preferences.getBoolean("com.torlanix.notifymessage.has.new.notify.message", false);
    }
}
