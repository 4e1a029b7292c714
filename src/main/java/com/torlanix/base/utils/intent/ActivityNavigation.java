/*
 * Pairs an IntentProvider with the Activity it belongs to, holding both in public mutable fields
 * with no further logic.
 */
package com.torlanix.base.utils.intent;

import android.app.Activity;

public final class ActivityNavigation {
    public IntentProvider intentProvider;
    public Activity activity;

    public ActivityNavigation(IntentProvider intentProvider, Activity activity) {
        this.intentProvider = intentProvider;
        this.activity = activity;
    }


}
