/*
 * Stores the chosen QA server number as one int in the app's shared preference file.
 */
package com.torlanix.preferences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The QA server number chosen on the QA settings page.
 */
public class QaServerPrefs {

    public SharedPreferences preferences;

    public QaServerPrefs(Context context) {
        preferences = context.getSharedPreferences("com.torlanix.shared.preference", Context.MODE_PRIVATE);
    }

    public final int getQaServerNumber() {
        // Returns 0 until a number is saved.
        return preferences.getInt("com.torlanix.qa.server.number", 0);
    }

    public final void setQaServerNumber(int serverNumber) {
        // Written with apply(), so a read right after sees the new number.
        preferences.edit().putInt("com.torlanix.qa.server.number", serverNumber).apply();
    }
}
