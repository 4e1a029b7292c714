/*
 * Tracks live activities in ActivityStack and registers the device for push messages. Each created
 * activity is pushed, and destroyed ones are removed. Each resume, while no push token is stored
 * and the user is logged in, sends the device to the API. A success reply stores the token and
 * unregisters the callbacks held in TorlaNixApp.lifecycleCallbacks.
 */
package com.torlanix;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.google.firebase.iid.FirebaseInstanceId;
import com.torlanix.base.activitystack.ActivityStack;
import com.torlanix.base.config.AppConfig;
import com.torlanix.data.ApiResultCode;
import com.torlanix.data.model.apiresponse.ReturnCode;
import com.torlanix.helper.CookieHelper;
import com.torlanix.analytics.DeviceIdProvider;
import com.torlanix.base.retrofit.ApiSubscriber;
import com.torlanix.retrofit.TorlaNixApiClient;

final class AppLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    final TorlaNixApp app;

    AppLifecycleCallbacks(TorlaNixApp app) { this.app = app; }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        ActivityStack.push(activity);
        // The check runs after the push, so the new activity counts toward the limit.
        if (ActivityStack.hasTooManyActivities()) {
            ActivityStack.finishFirstNonMainActivity();
        }
    }

    @Override
    public final void onActivityStarted(Activity activity) {

    }

    @Override
    public final void onActivityResumed(Activity activity) {

        AppSettings appSettings = new AppSettings();

        // Register the push token only while none has been stored yet.

        if (!appSettings.contains("com.torlanix.gcm.token")) {
            if (CookieHelper.isLoggedIn(TorlaNixApp.application)) {
                String token = appSettings.getToken();
                final String device = FirebaseInstanceId.getInstance().getToken();
                String codeId = DeviceIdProvider.getInstance().idSource.getDeviceId();
                AppConfig.getInstance();
                String versionName = AppConfig.getVersionName();

                // All three values must be non-null and non-empty, while versionName is not
                // checked. Otherwise nothing is sent and the check repeats on the next resume.
                if (token != null && !token.isEmpty() && device != null && !device.isEmpty() && codeId != null && !codeId.isEmpty()) {
                    TorlaNixApiClient.registerDevice(token, device, codeId, versionName)
                            .subscribeWith(new ApiSubscriber() {
                                @Override
                                public void onNext(Object o) {
                                    // Only the API0001 code saves the token. Any other code leaves
                                    // the key absent, so registration is tried again on a later
                                    // resume.
                                    if (((ReturnCode)o).ReturnCode.equals(ApiResultCode.API0001.toString())) {
                                        AppSettings appSettings = new AppSettings();
                                        appSettings.saveGcmToken(device);
                                        // This removes the instance that TorlaNixApp.init
                                        // registered, so from then on activities are neither
                                        // pushed onto nor removed from ActivityStack.
                                        TorlaNixApp.application.unregisterActivityLifecycleCallbacks(AppLifecycleCallbacks.this.app.lifecycleCallbacks);
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                }
                            });
                }
            }
        }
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
        ActivityStack.remove(activity);
    }
}
