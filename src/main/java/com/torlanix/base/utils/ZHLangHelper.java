/*
 * Reads the Configuration.locale field directly, which holds the primary locale.
 */
package com.torlanix.base.utils;

import android.content.res.Resources;

import java.util.Locale;

/**
 * The locale the app's resources are shown in.
 */
public final class ZHLangHelper {

    public static Locale getLocale(Resources resources) {
        return resources.getConfiguration().locale;
    }
}
