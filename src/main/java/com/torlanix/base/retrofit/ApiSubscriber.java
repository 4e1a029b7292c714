/*
 * Overriding onError or onComplete replaces the logging or the no-op; DisposableSubscriber's
 * default onStart requests an unbounded number of items.
 */
package com.torlanix.base.retrofit;

import android.util.Log;

import io.reactivex.subscribers.DisposableSubscriber;

/**
 * Base subscriber for API calls. Subclasses handle onNext; errors are logged and completion is
 * ignored unless overridden. Being a Disposable, the result of subscribeWith can be handed to an
 * ApiRequestManager.
 */
public abstract class ApiSubscriber<T> extends DisposableSubscriber<T> {

    private static final String TAG = "ApiSubscriber";

    @Override
    public void onError(Throwable e) {
        Log.w(TAG, "api request failed", e);
    }

    @Override
    public void onComplete() {
    }
}
