/*
 * Registers the device again for pushes when the Firebase token is refreshed. If Play Services are
 * usable and the user is logged in, it sends the saved login token, the new push token, a device
 * id and the app version to the backend. Only an API0001 reply stores the push token locally;
 * other replies, including a null one, are reported to Crashlytics. When the user is logged out,
 * nothing is sent or stored.
 */
package com.torlanix.firebase;

import android.provider.Settings;

import com.crashlytics.android.Crashlytics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.torlanix.AppSettings;
import com.torlanix.TorlaNixApp;
import com.torlanix.analytics.DeviceIdProvider;
import com.torlanix.base.config.AppConfig;
import com.torlanix.base.retrofit.ApiSubscriber;
import com.torlanix.data.ApiResultCode;
import com.torlanix.data.model.apiresponse.ReturnCode;
import com.torlanix.helper.AppUtils;
import com.torlanix.helper.CookieHelper;
import com.torlanix.retrofit.TorlaNixApiClient;

public class TorlaNixFirebaseInstanceIDListenerService extends FirebaseInstanceIdService {

    @Override
    public void onTokenRefresh() {
        super.onTokenRefresh();

        if (AppUtils.isPlayServicesUsable(TorlaNixApp.application)) {
            final String token = FirebaseInstanceId.getInstance().getToken();

            DeviceIdProvider provider = DeviceIdProvider.getInstance();
            String deviceId = provider.idSource.getDeviceId();

            // fall back to the Android ID when no device id is available
            if (deviceId.isEmpty()) {
                deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
            }

            String versionName = AppConfig.getInstance().getVersionName();

            boolean isLoggedIn = CookieHelper.isLoggedIn(TorlaNixApp.application);

            // The call needs the login token from AppSettings, so a refresh while logged out is
            // dropped, not queued.
            if (isLoggedIn) {
                TorlaNixApiClient.registerDevice(new AppSettings().getToken(), token, deviceId, versionName)
                        .subscribeWith(new ApiSubscriber<ReturnCode>() {
                            @Override
                            public void onNext(ReturnCode returnCode) {
                                // saveGcmToken runs only on API0001, so after a failed
                                // registration this code leaves the stored value as it was. Both
                                // error branches log and do not retry.
                                if (returnCode != null &&
                                        ApiResultCode.API0001.toString().equals(returnCode.ReturnCode)) {
                                    new AppSettings()
                                            .saveGcmToken(token);
                                } else if (returnCode != null) {
                                    Crashlytics.logException(new Exception("onRequestFinished update error, ReturnCode: " +
                                            returnCode.ReturnCode +
                                            ", msg: " +
                                            returnCode.Message));
                                } else {
                                    Crashlytics.logException(new Exception("onRequestFinished register error, result is null"));
                                }
                            }
                        });
            }
        }
    }
}
