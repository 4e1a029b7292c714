/*
 * Wraps one private SharedPreferences file that the constructor opens by name. Callers read and
 * write it through the public preferences field and wipe it with reset.
 */
package com.torlanix.base.activitystack;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * What the app keeps for the current member's session; cleared on logout.
 */
public class SessionStore {
    public final SharedPreferences preferences;

    public SessionStore(Context context) {
        preferences = context.getSharedPreferences("com.torlanix.session", Context.MODE_PRIVATE);
    }

    /** Forgets the session at once (written synchronously, unlike a cleared editor's apply()). */
    public void reset() {
        // Removes every key in this file and blocks until the change is written.
        preferences.edit().clear().commit();
    }
}
