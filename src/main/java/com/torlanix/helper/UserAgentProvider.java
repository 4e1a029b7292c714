/*
 * Builds a browser-style user agent once, from the OS release, default locale, device model, build
 * id, package name and app version, and then returns the cached text.
 */
package com.torlanix.helper;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.torlanix.base.config.AppConfig;

import java.util.Locale;

public final class UserAgentProvider {
    private static String userAgent;

    /**
     * Synchronized so only one thread builds the string; later calls return it unchanged, even
     * with another context or a changed locale.
     */
    public static synchronized String buildUserAgent(final Context context) {
        // Checked on every call, even after the text is cached.
        if (context == null) {
            throw new NullPointerException("Context cannot be null");
        }

        if (userAgent == null) {
            final StringBuilder builder = new StringBuilder();
            builder.append("Mozilla/5.0 (Linux; U; Android ");
            builder.append(Build.VERSION.RELEASE);
            builder.append("; ");
            builder.append(Locale.getDefault().toString());
            final String model = Build.MODEL;
            // Model and build id are left out when empty, giving e.g. "... Android <release>;
            // <locale>) <package>/<version>".
            if (!TextUtils.isEmpty(model)) {
                builder.append("; ");
                builder.append(model);
            }
            final String build = Build.ID;
            if (!TextUtils.isEmpty(build)) {
                builder.append(" Build/");
                builder.append(build);
            }
            builder.append(") ");
            builder.append(context.getPackageName());
            builder.append("/");
            builder.append(AppConfig.getInstance().getVersionName());
            userAgent = builder.toString();
        }


        return userAgent;
    }
}
