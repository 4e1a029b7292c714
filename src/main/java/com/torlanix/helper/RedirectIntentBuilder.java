/*
 * Fluent builder for an intent that starts WelcomePageActivity in a fresh task, carrying the
 * activity class to open next and any extra bundle. withContext creates the intent and must run
 * before the other with methods, which write into it.
 */
package com.torlanix.helper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.torlanix.WelcomePageActivity;

public final class RedirectIntentBuilder {
    public static String redirectActivityKey = "com.torlanix.redirect.activity";
    public static String redirectHasParentKey = "com.torlanix.redirect.hasparent";
    /** Set on a push's sale-page intent: the page opens in the app's task. */
    public static final String EXTRA_TO_TASK = "com.torlanix.redirect.totask";
    public Intent intent;

    public final RedirectIntentBuilder withContext(final Context context) {
        this.intent = new Intent(context, WelcomePageActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return this;
    }

    public final RedirectIntentBuilder withRedirectActivity(final Class<?> activity) {
        // The class is stored as a Serializable extra, which getRedirectActivity casts back.
        intent.putExtra(redirectActivityKey, activity);
        return this;
    }

    public static Class<?> getRedirectActivity(final Intent redirect) {
        // Throws if the intent carries no extras at all, since getExtras then returns null.
        return (Class<?>) redirect.getExtras().get(redirectActivityKey);
    }

    public final RedirectIntentBuilder withExtras(Bundle bundle) {
        intent.putExtras(bundle);
        return this;
    }

}
