/*
 * Holds the Context and NotifyPrefs that the settings builder reads, plus a static login check
 * that gates the email and SMS toggles.
 */
package com.torlanix.notifysetting;

import android.content.Context;

import com.torlanix.TorlaNixApp;

public final class NotifyDependencies {

    Context context;
    NotifyPrefs prefs;

    public NotifyDependencies(Context context, NotifyPrefs prefs) {
        this.context = context;
        this.prefs = prefs;
    }

    public static boolean isNotifyEnabled() {
        return TorlaNixApp.getUserSession().isLoggedIn();
    }
}
