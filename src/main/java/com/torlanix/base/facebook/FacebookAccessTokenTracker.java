/*
 * An AccessTokenTracker subclass that keeps the FacebookSdkHelper passed to it in a
 * package-visible field; its override ignores both the old and the new token.
 */
package com.torlanix.base.facebook;

import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;

/**
 * Has an empty change callback, so it has no effect beyond what AccessTokenTracker itself does.
 */
public final class FacebookAccessTokenTracker extends AccessTokenTracker {
    final FacebookSdkHelper helper;

    public FacebookAccessTokenTracker(FacebookSdkHelper fbsdk) {
        this.helper = fbsdk;
    }

    public final void onCurrentAccessTokenChanged(AccessToken oldToken, AccessToken newToken) {
    }
}
