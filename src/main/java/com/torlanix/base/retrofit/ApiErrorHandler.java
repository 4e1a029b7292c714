/*
 * Logs under the tag ApiErrorHandler at warning level; passing the Throwable to Log.w also prints
 * its stack trace. Nothing is rethrown or shown.
 */
package com.torlanix.base.retrofit;

import android.util.Log;

/**
 * Common handling of a failed API call: the failure is logged, as ApiSubscriber does; callers still get the error.
 */
public final class ApiErrorHandler {

    private static final String TAG = "ApiErrorHandler";

    public static void handleError(Throwable error) {
        Log.w(TAG, "api request failed", error);
    }
}
