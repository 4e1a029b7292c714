/*
 * Applies a locale to each activity as it is created: the stored custom language and country when
 * one exists, otherwise the default locale when LocaleUtils says one is needed. Every other
 * lifecycle event is a no-op.
 */
package com.torlanix;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;

import com.torlanix.base.utils.LocaleUtils;

final class ActivityInitCallbacks implements Application.ActivityLifecycleCallbacks {
    final TorlaNixApp app;

    ActivityInitCallbacks(TorlaNixApp app) { this.app = app; }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        // Nothing is applied when the build fingerprint equals "robolectric", the value reported
        // when running under Robolectric.
        if (!"robolectric".equals(Build.FINGERPRINT)) {
            // A custom locale takes precedence over the default. When neither check passes, the
            // activity keeps the locale it already has.
            if (LocaleUtils.hasCustomLocale(activity)) {
                LocaleUtils.applyLocale(activity, LocaleUtils.getCustomLanguage(activity), LocaleUtils.getCustomCountry(activity));
            } else if (LocaleUtils.needsDefaultLocale(activity)) {
                LocaleUtils.applyLocale(activity, LocaleUtils.getDefaultLanguage(), LocaleUtils.getDefaultCountry());
            }
        }
    }

    @Override
    public final void onActivityStarted(Activity activity) {

    }

    @Override
    public final void onActivityResumed(Activity activity) {

    }

    @Override
    public final void onActivityPaused(Activity activity) {

    }

    @Override
    public final void onActivityStopped(Activity activity) {

    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public final void onActivityDestroyed(Activity activity) {

    }
}
