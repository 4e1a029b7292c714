/*
 * Profile tracker that relays each change of the current Facebook profile to a LoginListener fixed
 * at construction; FacebookLoginCallback creates it after a login succeeds without a profile.
 */
package com.torlanix.base.facebook;

import com.facebook.Profile;
import com.facebook.ProfileTracker;

/**
 * Reports every profile change to the listener given at construction, including the change to a
 * null profile.
 */
final class FacebookProfileTracker extends ProfileTracker {
    final LoginListener loginListener;
    final FacebookSdkHelper helper;

    FacebookProfileTracker(FacebookSdkHelper fbsdk, LoginListener loginListener) {
        this.helper = fbsdk;
        this.loginListener = loginListener;
    }

    public final void onCurrentProfileChanged(Profile oldProfile, Profile newProfile) {
        // Neither the old nor the new profile is handed to the listener.
        this.loginListener.onProfileChanged();
    }
}
