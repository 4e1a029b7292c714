/*
 * Stand-in for com.crashlytics.android.Crashlytics (Fabric Crashlytics 2.x), which no Maven
 * registry serves. Only the members the app calls; they do nothing (no crash reporting, no network).
 */
package com.crashlytics.android;

public final class Crashlytics {

    private Crashlytics() {
    }

    public static void log(String msg) {
    }

    public static void log(int priority, String tag, String msg) {
    }

    public static void logException(Throwable throwable) {
    }
}
