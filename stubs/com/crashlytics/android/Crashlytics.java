// Stand-in for Crashlytics (com.crashlytics.sdk.android:crashlytics, Fabric; not served on Maven Central).
// Crash reporting is not rebuilt: breadcrumbs and non-fatal reports are dropped.
package com.crashlytics.android;

public class Crashlytics {

    public static void log(String msg) {
    }

    public static void log(int priority, String tag, String msg) {
    }

    public static void logException(Throwable throwable) {
    }
}
