/*
 * Receives the outcome of a Facebook share through the SDK's FacebookCallback interface; it keeps
 * the FacebookSdkHelper it was made for, but none of its methods changes the helper, calls a
 * listener or returns anything.
 */
package com.torlanix.base.facebook;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;

/**
 * All results are dropped: cancel, success and error do nothing, so callers of the direct share
 * are never told the outcome.
 */
final class FacebookShareCallback implements FacebookCallback<Sharer.Result> {
    final FacebookSdkHelper helper;

    FacebookShareCallback(FacebookSdkHelper fbsdk) {
        this.helper = fbsdk;
    }

    public final void onCancel() {
    }

    public final void onError(FacebookException exception) {
        if (exception != null) {
            exception.getMessage();
        }
    }

    public final void onSuccess(Sharer.Result result) {
    }
}
