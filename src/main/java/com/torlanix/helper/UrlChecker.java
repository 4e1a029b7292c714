/*
 * Tests URLs against hosts and URL schemes taken from AppConfig, using plain prefix checks or
 * case-insensitive substring checks, and also detects intent links.
 */
package com.torlanix.helper;

import com.torlanix.base.config.AppConfig;

public final class UrlChecker {
    public static boolean isAppUrl(String url) {
        return (url.startsWith("http://" + AppConfig.getInstance().getWebDomain() + "/"))
            || (url.startsWith("https://" + AppConfig.getInstance().getWebDomain() + "/"))
            || (url.startsWith("http://" + AppConfig.getInstance().getAppServiceHost() + "/"))
            || (url.startsWith("https://" + AppConfig.getInstance().getAppServiceHost() + "/"));
    }

    public static boolean containsIgnoreCase(String text, String strkey) {
        // Both sides are lowercased with the default locale before the substring test.
        return text.toLowerCase().contains(strkey.toLowerCase());
    }

    public static boolean startsWithPrimaryUrl(String url) {
        // Prefix test against the URL scheme AppConfig returns for the given config; the secondary
        // check below does the same with another config.
        return url.startsWith(AppConfig.getInstance().getUrlScheme(
                AppConfig.getLineConfig()));
    }

    public static boolean startsWithSecondaryUrl(String url) {
        return url.startsWith(AppConfig.getInstance().getUrlScheme(
                AppConfig.getFbMessengerConfig()));
    }

    public static boolean containsPrimaryDomain(String url) {
        // Unlike the prefix checks, these pass when the scheme appears anywhere in the url, in any
        // case.
        return containsIgnoreCase(url, AppConfig.getInstance().getUrlScheme(
                AppConfig.getJkoPayConfig()));
    }

    public static boolean containsSecondaryDomain(String url) {
        return containsIgnoreCase(url, AppConfig.getInstance().getUrlScheme(
                AppConfig.getPxPayConfig()));
    }

    // --- pay page ---
    /** An Android intent link (intent://...;package=...;end), which the pay page opens in another app. */
    public static boolean isIntentSchemeUrl(String url) {
        return url.startsWith("intent://");
    }
}
