/*
 * Sends breadcrumb lines and non-fatal reports to Crashlytics. The breadcrumb methods join their
 * arguments with underscores and log the result at INFO priority under a fixed tag. The failure
 * methods wrap the text, and any cause given, in a new Exception and pass it to
 * Crashlytics.logException. Each failure therefore becomes a non-fatal report whose stack trace
 * points at the reporting call.
 */
package com.torlanix.base.utils;

import android.util.Log;

import com.crashlytics.android.Crashlytics;

/**
 * Crash Reporter
 */
public final class CrashReporter {

    public static void logWebViewPage(String url, String packageName) {
        // Uses the untagged log overload, so this line carries no priority or tag, only the
        // concatenated package name and URL.
        Crashlytics.log("WebView Log , Packagename:" + packageName + ",Url:" + url);
    }

    /**
     * log exception
     */
    public static void logException(String text) {
        Crashlytics.logException(new Exception(text));
    }

    /**
     * log screen name
     */
    public static void logScreenName(String screenGroup, String screenName) {
        // A null screenName logs the group alone; otherwise group "home" and name "list" give
        // "home_list".
        if (screenName == null) {
            Crashlytics.log(android.util.Log.INFO, "screen_name", screenGroup);
        } else {
            Crashlytics.log(android.util.Log.INFO, "screen_name", screenGroup + "_" + screenName);
        }
    }

    public static void logAddToCart(int sellerId, String saleProduct) {
        // Seller 12 and product "ABC" are logged as "12_ABC".
        Crashlytics.log(android.util.Log.INFO, "add_to_cart", sellerId + "_" + saleProduct);
    }

    public static void logEvent(String screenGroup, String eventCode, String eventValuePackage) {
        Crashlytics.log(Log.INFO, "event", screenGroup + "_" + eventCode + "_" + eventValuePackage);
    }

    public static void logEventPair(String eventCode, String eventValuePackage) {
        Crashlytics.log(Log.INFO, "event", eventCode + "_" + eventValuePackage);
    }

    /**
     * 傳入 cmsConfig 可能發生的錯誤來源，通常為 Exception.getMessage()
     *
     * @param errorMessage Exception error message.
     */
    public static void logCmsConfigError(String errorMessage) {
        Crashlytics.logException(new Exception("CmsConfig error, Exception: " + errorMessage));
    }

    public static void logUseCmsDefaultColor() {
        Crashlytics.logException(new Exception("Use CMS Default Color!"));
    }

    public static void logSidebarInfoFailure(Throwable t) {
        // The Throwable becomes the cause, so its stack trace stays attached to the report.
        Crashlytics.logException(new Exception("Get cms sidebar info failed", t));
    }

    public static void logActivityListFailure(Throwable t) {
        Crashlytics.logException(new Exception("Get activity list failed", t));
    }

    public static void logHeightWidthRatioFailure(Exception e, String originHWrText) {
        Crashlytics.logException(new Exception("HeightWidthRatio calculate failed, origin ratio text: " + originHWrText, e));
    }

    public static void logCategoryListFailure(Throwable t) {
        Crashlytics.logException(new Exception("Get category list failed", t));
    }

    public static void logPlayServiceTooOld() {
        Crashlytics.logException(new Exception("google play service too old"));
    }

    public static void logMessage(String message, String additional) {
        // Here message is passed as the tag and additional as the logged text.
        Crashlytics.log(Log.INFO, message, additional);
    }
}
