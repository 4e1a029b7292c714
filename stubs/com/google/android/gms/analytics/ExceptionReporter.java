// Stand-in for Google Analytics' ExceptionReporter (play-services-analytics, not served on Maven Central).
// Passes an uncaught exception on to the handler it wraps; no crash hit is sent.
package com.google.android.gms.analytics;

import android.content.Context;

public class ExceptionReporter implements Thread.UncaughtExceptionHandler {

    private final Thread.UncaughtExceptionHandler originalHandler;

    /**
     * The tracker and context are ignored here, unlike Google Analytics, which sends an exception
     * hit through the tracker before passing on.
     */
    public ExceptionReporter(Tracker tracker, Thread.UncaughtExceptionHandler originalHandler, Context context) {
        this.originalHandler = originalHandler;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        if (originalHandler != null) {
            originalHandler.uncaughtException(thread, throwable);
        }
    }
}
