/*
 * Lazily created singleton facade over FacebookSdkHelper. It reads the current access token and
 * shares a link, using the share dialog when the platform can show one and otherwise posting
 * directly if publish permission is granted. It forwards deferred-link and value-event calls to
 * the helper. It also installs the FacebookApiService into ApiServiceHolder. setApiService has to
 * run before any FacebookSdkHelper fetch method, because those methods dereference
 * ApiServiceHolder.instance with no null check.
 */
package com.torlanix.base.facebook;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.facebook.share.ShareApi;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

public class FacebookManager {

    /**
     * volatile makes the double-checked locking in getInstance work, so no thread can see a
     * reference to a half-constructed manager.
     */
    private static volatile FacebookManager instance;

    /**
     * Because the manager is a singleton, this one helper, with its callback manager, is shared
     * across the whole app.
     */
    public FacebookSdkHelper facebookSdk = new FacebookSdkHelper();

    private FacebookManager() {
    }

    public static FacebookManager getInstance() {
        if (instance == null) {
            synchronized (FacebookManager.class) {
                // Checked again under the lock, so two threads that both passed the outer check
                // still create only one manager.
                if (instance == null) {
                    instance = new FacebookManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns an empty string rather than null when there is no current token, so callers can test
     * length without a null check.
     */
    public final String getToken() {
        if (FacebookSdkHelper.getCurrentAccessToken() != null) {
            return FacebookSdkHelper.getCurrentAccessToken().getToken();
        }
        return "";
    }

    public final void shareLink(@NonNull Activity activity, String shareUrl) {
        // Captured before branching so the direct-share callback is bound to this manager's
        // helper.
        FacebookSdkHelper sdkHelper = facebookSdk;
        ShareDialog dialog = new ShareDialog(activity);
        ShareLinkContent content = new ShareLinkContent.Builder().setContentUrl(Uri.parse(shareUrl)).build();
        // When the dialog can show link content, it handles the share and the direct path is
        // skipped.
        if (ShareDialog.canShow(ShareLinkContent.class)) {
            dialog.show(content);
            return;
        }
        // Without the share dialog, post directly when the user granted publish permission
        if (FacebookSdkHelper.getCurrentProfile() != null && FacebookSdkHelper.hasPublishPermission()) {
            ShareApi.share(content, new FacebookShareCallback(sdkHelper));
        }
    }

    public final void fetchDeferredLink(Context context, DeferredLinkListener listener) {
        this.facebookSdk.fetchDeferredLink(context, listener);
    }

    public final void logValueEvent(Context context, String eventName, double valueToSum, Bundle parameters) {
        FacebookSdkHelper.logValueEvent(context, eventName, valueToSum, parameters);
    }

    /**
     * Creates the holder on first use. Later calls replace the stored service.
     */
    public static void setApiService(FacebookApiService service) {
        if (ApiServiceHolder.instance == null) {
            ApiServiceHolder.instance = new ApiServiceHolder();
        }
        ApiServiceHolder.instance.apiService = service;
    }

    /**
     * Meant for String.format with a path prefix and then a token. For example, "123" and "abc"
     * give "123/picture?access_token=abc".
     */
    public static String getPictureUrlFormat() {
        return "%s/picture?access_token=%s";
    }

    /**
     * Ends in a slash, so relative paths can be appended directly.
     */
    public static String getGraphApiUrl() {
        return "https://graph.facebook.com/v3.3/";
    }

}
