/*
 * Static wrappers around the Facebook SDK for initialization, logout, token and profile lookup,
 * the publish permission check, deferred app link fetching and app event logging. The three fetch
 * methods call the FacebookApiService stored in ApiServiceHolder and compose each Flowable with
 * IoToMainTransformer. Instances carry per-helper login state: a callback manager, trackers and a
 * listener. The package-private constructor means only classes in this package, such as
 * FacebookManager, can create them.
 */
package com.torlanix.base.facebook;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;
import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.Profile;
import com.facebook.ProfileTracker;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.applinks.AppLinkData;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.login.LoginManager;
import com.torlanix.helper.IoToMainTransformer;
import com.torlanix.base.facebook.model.FBContainer;
import com.torlanix.base.facebook.model.FBLogin;

import io.reactivex.Flowable;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Currency;
import java.util.List;

public final class FacebookSdkHelper {
    /**
     * Arrays.asList gives a fixed-size list. Elements can be replaced, but add or remove throws
     * UnsupportedOperationException.
     */
    public static List<String> readPermissions = Arrays.asList("public_profile", "email");
    public AccessTokenTracker accessTokenTracker;
    public ProfileTracker profileTracker;
    /**
     * Created once per helper at construction, so every login flow through this helper shares it.
     */
    public CallbackManager callbackManager = CallbackManager.Factory.create();
    public LoginListener loginListener;

    FacebookSdkHelper() {
    }

    public static void initialize(Context context) {
        // The other SDK calls here rely on this initialization having happened first.
        FacebookSdk.sdkInitialize(context);
    }

    public static void logOut() {
        LoginManager.getInstance().logOut();
    }

    static AccessToken getCurrentAccessToken() {
        return AccessToken.getCurrentAccessToken();
    }

    static Profile getCurrentProfile() {
        return Profile.getCurrentProfile();
    }

    /**
     * False when there is no token, with no exception. Otherwise true only if the granted
     * permissions include publish_actions.
     */
    static boolean hasPublishPermission() {
        AccessToken token = AccessToken.getCurrentAccessToken();
        return token != null && token.getPermissions()
                .contains("publish_actions");
    }

    /**
     * The SDK's request code for login results. It lets activity results that belong to login be
     * matched before they are handed to the callback manager.
     */
    public static int getLoginRequestCode() {
        return CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode();
    }

    final void fetchDeferredLink(Context context, final DeferredLinkListener listener) {
        // Runs asynchronously and calls the listener once, when the SDK reports back.
        AppLinkData.fetchDeferredAppLinkData(context, new AppLinkData.CompletionHandler() {
            public final void onDeferredAppLinkDataFetched(AppLinkData appLinkData) {
                Uri appLinkUri = null;
                // A null result means no deferred link was found. In that case the listener
                // receives null.
                if (appLinkData != null) {
                    appLinkUri = appLinkData.getTargetUri();
                }

                listener.onDeferredLink(appLinkUri);
            }
        });
    }

    public static void logEvent(Context context, String key, Bundle param) {
        // A fresh logger is built for each event. Nothing is cached between calls.
        AppEventsLogger.newLogger(context).logEvent(key, param);
    }

    static void logValueEvent(Context context, String eventName, double valueToSum, Bundle parameters) {
        AppEventsLogger.newLogger(context).logEvent(eventName, valueToSum, parameters);
    }

    public static void logPurchase(Context context, double amount, Currency currency, Bundle param) {
        // new BigDecimal(double) keeps the exact binary value, so an amount of 0.1 becomes
        // 0.1000000000000000055511151231257827021181583404541015625.
        AppEventsLogger.newLogger(context).logPurchase(new BigDecimal(amount), currency, param);
    }

    public static Flowable<FBLogin> fetchFBToken(String appId, String secret) {
        // The grant type is fixed to client_credentials. This throws NullPointerException if
        // setApiService has not yet created the holder.
        return ApiServiceHolder.instance.apiService.getFBToken(appId, secret, "client_credentials").compose(new IoToMainTransformer());
    }

    public static Flowable<FBContainer> fetchFBData(String id, String token) {
        // Same holder dependency as fetchFBToken. It emits the FBContainer of posts for the given
        // id.
        return ApiServiceHolder.instance.apiService.getFBData(id, token).compose(new IoToMainTransformer());
    }

    public static Flowable<String> fetchFBPhotos(String picture, String token) {
        // Same holder dependency. Returns the service's string response for the given picture.
        return ApiServiceHolder.instance.apiService.getFBPhotos(picture, token).compose(new IoToMainTransformer());
    }
}
