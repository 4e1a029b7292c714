package com.torlanix.base.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.torlanix.base.config.AppConfig;

import java.util.Locale;

/**
 * App locale: a custom language/country chosen by the user wins; otherwise the shop's default
 * locale (AppConfig.locale, e.g. "zh-TW") is applied.
 */
public final class LocaleUtils {

    private static final String PREFS = "com.torlanix.shared.preference";
    private static final String KEY_LANGUAGE = "com.torlanix.locale.language";
    private static final String KEY_COUNTRY = "com.torlanix.locale.country";

    private LocaleUtils() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static boolean hasCustomLocale(Context context) {
        return prefs(context).contains(KEY_LANGUAGE);
    }

    public static String getCustomLanguage(Context context) {
        return prefs(context).getString(KEY_LANGUAGE, getDefaultLanguage());
    }

    public static String getCustomCountry(Context context) {
        return prefs(context).getString(KEY_COUNTRY, "");
    }

    public static String getDefaultLanguage() {
        return Locale.forLanguageTag(AppConfig.getInstance().locale).getLanguage();
    }

    public static String getDefaultCountry() {
        return Locale.forLanguageTag(AppConfig.getInstance().locale).getCountry();
    }

    /**
     * True when the context's current locale is not the shop's default one.
     */
    public static boolean needsDefaultLocale(Context context) {
        Locale current = getLocale(context.getResources());
        return !current.getLanguage().equals(getDefaultLanguage()) || !current.getCountry().equals(getDefaultCountry());
    }

    public static Locale getLocale(Resources resources) {
        return resources.getConfiguration().getLocales().get(0);
    }

    public static void applyLocale(Context context, String language, String country) {
        Locale locale = new Locale(language, country);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    /**
     * A context whose resources resolve in the app locale (custom if set, else the default).
     */
    public static Context wrap(Context context) {
        Locale locale = hasCustomLocale(context)
                ? new Locale(getCustomLanguage(context), getCustomCountry(context))
                : new Locale(getDefaultLanguage(), getDefaultCountry());
        Locale.setDefault(locale);
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        return context.createConfigurationContext(configuration);
    }
}
