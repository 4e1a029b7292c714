/*
 * Reads the member's choice from a private preferences file and the shop's default from
 * AppConfig.locale, parsed as a BCP 47 tag. wrap builds a context in the chosen locale,
 * applyLocale changes a context's resources in place, and needsDefaultLocale compares the current
 * locale with the default.
 */
package com.torlanix.base.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.torlanix.base.config.AppConfig;

import java.util.Locale;

/**
 * The app's language: the shop's default (AppConfig.locale, e.g. zh-TW) unless the member chose
 * another one, which is kept in preferences.
 */
public final class LocaleUtils {
    private static final String PREFERENCES = "com.torlanix.locale";
    private static final String KEY_LANGUAGE = "com.torlanix.locale.language";
    private static final String KEY_COUNTRY = "com.torlanix.locale.country";

    private LocaleUtils() {
    }

    public static Locale getLocale(Resources resources) {
        // Takes the first locale of the configuration's list, the one resources are chosen for.
        return resources.getConfiguration().getLocales().get(0);
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public static boolean hasCustomLocale(Context context) {
        // Only the language key is checked; a stored language without a country still counts as a
        // custom locale, and its country then falls back to the default.
        return preferences(context).contains(KEY_LANGUAGE);
    }

    public static String getCustomLanguage(Context context) {
        return preferences(context).getString(KEY_LANGUAGE, getDefaultLanguage());
    }

    public static String getCustomCountry(Context context) {
        return preferences(context).getString(KEY_COUNTRY, getDefaultCountry());
    }

    public static String getDefaultLanguage() {
        // For a locale of zh-TW, forLanguageTag gives language zh here and country TW in
        // getDefaultCountry.
        return Locale.forLanguageTag(AppConfig.getInstance().locale).getLanguage();
    }

    public static String getDefaultCountry() {
        return Locale.forLanguageTag(AppConfig.getInstance().locale).getCountry();
    }

    /** True while the context's locale is not the shop's default one. */
    public static boolean needsDefaultLocale(Context context) {
        Locale current = getLocale(context.getResources());
        // Either part differing is enough: against zh-TW, both en-US and zh-US give true.
        return !current.getLanguage().equals(getDefaultLanguage()) || !current.getCountry().equals(getDefaultCountry());
    }

    public static void applyLocale(Context context, String language, String country) {
        Locale locale = new Locale(language, country);
        // The configuration is copied so setLocale does not change the live one before
        // updateConfiguration applies it to these resources.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        context.getResources().updateConfiguration(configuration, context.getResources().getDisplayMetrics());
    }

    /** The context with the member's chosen locale, or the context itself when none was chosen. */
    public static Context wrap(Context context) {
        if (!hasCustomLocale(context)) {
            return context;
        }
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(new Locale(getCustomLanguage(context), getCustomCountry(context)));
        // createConfigurationContext returns a new context; the one passed in keeps its locale.
        return context.createConfigurationContext(configuration);
    }
}
