/*
 * Relays Facebook login results to the loginListener of a FacebookSdkHelper, and after a success
 * with no profile loaded yet, installs a FacebookProfileTracker on that helper so the same
 * listener later hears about the profile.
 */
package com.torlanix.base.facebook;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.Profile;
import com.facebook.login.LoginResult;

/**
 * Forwards login outcomes to the helper's loginListener. The listener must be set before login
 * starts, or every callback throws NullPointerException.
 */
public final class FacebookLoginCallback implements FacebookCallback<LoginResult> {
    /**
     * Each callback reads helper.loginListener anew rather than a copy taken here.
     */
    final FacebookSdkHelper helper;

    public FacebookLoginCallback(FacebookSdkHelper fbsdk) {
        this.helper = fbsdk;
    }

    public final void onCancel() {
        this.helper.loginListener.onCancel();
    }

    public final void onError(FacebookException exception) {
        this.helper.loginListener.onError();
    }

    /**
     * onSuccess fires before the profile tracker is created. If the profile is still missing,
     * onProfileChanged follows later.
     */
    public final void onSuccess(LoginResult loginResult) {
        this.helper.loginListener.onSuccess();
        // The profile may not be loaded yet; track it until it arrives
        if (Profile.getCurrentProfile() == null) {
            // The tracker copies the listener now; a listener set on the helper afterwards does
            // not reach it.
            this.helper.profileTracker = new FacebookProfileTracker(this.helper, this.helper.loginListener);
        }
    }
}
