// Stand-in for Crashlytics (com.crashlytics.sdk.android:crashlytics, Fabric; not served on Maven Central).
// Nothing is reported: breadcrumbs are kept in logs and non-fatal reports in loggedExceptions, so tests can
// read what was sent.
package com.crashlytics.android;

import java.util.ArrayList;
import java.util.List;

public class Crashlytics {

    public static final List<String> logs = new ArrayList<>();
    public static final List<Throwable> loggedExceptions = new ArrayList<>();

    /**
     * Kept in memory here, unlike Crashlytics, which adds the message to the next crash report's
     * log.
     */
    public static void log(String msg) {
        synchronized (logs) {
            logs.add(msg);
        }
    }

    /** Kept as "tag: msg". */
    public static void log(int priority, String tag, String msg) {
        log(tag + ": " + msg);
    }

    public static void logException(Throwable throwable) {
        synchronized (loggedExceptions) {
            loggedExceptions.add(throwable);
        }
    }
}
