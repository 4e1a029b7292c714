/*
 * Writes the login and app version cookies into the WebView cookie store and builds the same set
 * as an HTTP Cookie header value. Each WebView cookie goes to two URLs, each with its own domain.
 * Clearing removes every cookie and then writes the auth cookies back. It also reads cookies back
 * into a map and can expire the AUTH cookie, and it judges login state by the stored uAUTH value.
 */
package com.torlanix.helper;

import android.content.Context;
import android.webkit.CookieManager;

import com.torlanix.base.config.AppConfig;
import com.torlanix.base.repo.preferences.AuthPreferences;
import com.torlanix.base.utils.date.DateUtils;
import com.torlanix.data.JsonHelper;

import java.net.HttpCookie;
import java.util.HashMap;

@SuppressWarnings("deprecation")
public final class CookieHelper {
    public static void setWebCookie(String url, String name, String value, String domain, String path) {
        final CookieManager manager = CookieManager.getInstance();
        final HttpCookie cookie = new HttpCookie(name, value);
        // Version 0 makes HttpCookie.toString give the Netscape name=value form that setCookie
        // takes.
        cookie.setVersion(0);
        cookie.setDomain(domain);
        cookie.setPath(path);
        manager.setCookie(url, cookie.toString());
    }

    private static String getCookieExpiry() {
        final String oneYearAgo = DateUtils.oneYearAgo();
        // Built as "=; expires=<date>" so that a cookie name placed in front gives an empty value
        // whose expiry lies in the past.
        return "=; expires=" + oneYearAgo;
    }

    public static void clearAllCookies(Context context) {
        final CookieManager manager = CookieManager.getInstance();
        manager.removeAllCookie();
        // Runs after the wipe so the auth and version cookies survive a clear; in the other order
        // the wipe would remove them.
        setAuthCookies(context);
    }

    /**
     * 寫入 uauth 跟 AUTH cookie 到 WebView 環境.
     */
    public static void setAuthCookies(Context context) {
        final String uAuth = AuthPreferences.getInstance(context).getUauthCookie();
        // Null values are skipped; only the appVer cookie is always written.
        if (uAuth != null) {
            setCookiePair("uAUTH", uAuth);
        }
        final String auth = AuthPreferences.getInstance(context).getAuthCookie();
        if (auth != null) {
            setCookiePair("AUTH", auth);
        }
        setCookiePair("appVer", AppConfig.getInstance().getVersionName());
    }

    private static void setCookiePair(final String name, final String value) {
        // The same pair goes first to the primary URL with the app service host as domain, then to
        // the secondary URL with the web domain.
        String url = JsonHelper.getPrimaryUrl();
        String domain = AppConfig.getInstance().getAppServiceHost();
        String path = "/";
        setWebCookie(url, name, value, domain, path);
        url = JsonHelper.getSecondaryUrl();
        domain = AppConfig.getInstance().getWebDomain();
        setWebCookie(url, name, value, domain, path);
    }

    /**
     * Returns cookie string for HTTP header.
     */
    public static String buildCookieString(Context context) {
        final StringBuilder builder = new StringBuilder();
        final String uAuth = AuthPreferences.getInstance(context).getUauthCookie();
        if (uAuth != null) {
            appendCookie(builder, "uAUTH", uAuth);
        }
        final String auth = AuthPreferences.getInstance(context).getAuthCookie();
        if (auth != null) {
            appendCookie(builder, "AUTH", auth);
        }
        // Entries are joined with ";" and no space, with a trailing semicolon, e.g.
        // "uAUTH=a;AUTH=b;appVer=1.0;".
        appendCookie(builder, "appVer", AppConfig.getInstance().getVersionName());
        return builder.toString();
    }

    private static void appendCookie(StringBuilder builder, String name, String value) {
        builder.append(name);
        builder.append("=");
        builder.append(value);
        builder.append(";");
    }

    public static HashMap<String, String> parseCookies(String url) {
        final CookieManager manager = CookieManager.getInstance();
        final String cookieStr = manager.getCookie(url);

        final HashMap<String, String> cookies = new HashMap<>();
        if (cookieStr == null || cookieStr.isEmpty()) {
            return cookies;
        }
        // For "a=1; b=x=y; c" the map holds a=1, b=x=y and c mapped to an empty string; a repeated
        // name keeps its last value.
        for (String cStr : cookieStr.split("; ")) {
            // split on the first '=' only so values containing '=' stay whole
            String[] cStrArr = cStr.split("=", 2);
            String key = cStrArr[0];
            String value = cStrArr.length > 1 ? cStrArr[1] : "";
            cookies.put(key, value);
        }
        return cookies;
    }

    public static boolean isLoggedIn(Context context) {
        String str = AuthPreferences.getInstance(context).getUauthCookie();
        // Logged in means only that a uAUTH value is stored; AUTH is not checked.
        return str != null;
    }

    public static void expireAuthCookies() {
        // Sets AUTH to an empty value with a past expiry on both URLs, so WebView drops it; uAUTH
        // is left as is.
        CookieManager.getInstance().setCookie(JsonHelper.getPrimaryUrl(), "AUTH" + getCookieExpiry());
        CookieManager.getInstance().setCookie(JsonHelper.getSecondaryUrl(), "AUTH" + getCookieExpiry());
    }
}
