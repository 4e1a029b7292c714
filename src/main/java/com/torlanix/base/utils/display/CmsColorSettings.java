/*
 * Resolves theme colors from stored CMS color settings, falling back to color resources or to
 * caller defaults. Public getters pass a ThemeColorKey name and a fallback to resolveColor. When
 * CmsPreferences reports CMS color on, resolveColor asks getColorHex for a hex string and parses
 * it, otherwise it reads the color resource. With CMS color off, the private overload returns the
 * caller's default untouched. getColorHex looks first in the static colorCache, then in the
 * SharedPreferences opened by initialize, and reports through CrashReporter when neither holds the
 * name.
 */
package com.torlanix.base.utils.display;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;

import app.base.res.values.R;

import com.torlanix.base.config.CmsPreferences;
import com.torlanix.base.resources.ResourceProxy;
import com.torlanix.base.utils.CrashReporter;

import java.util.HashMap;

public class CmsColorSettings {
    /**
     * Shared by all instances; maps a key name to the first hex string resolveColor saw for it,
     * which may be null. Entries are added only when absent and are not replaced in this class, so
     * a null entry makes getColorHex fall through to preferences on every call.
     */
    public static HashMap<String, String> colorCache = new HashMap<>();
    private static CmsColorSettings instance;

    /**
     * Set only by the Context constructor, so only instances made through initialize carry
     * preferences.
     */
    public SharedPreferences sharedPreferences;

    private CmsColorSettings() {
    }

    private CmsColorSettings(Context context) {
        sharedPreferences = context.getSharedPreferences("com.torlanix.cms.cms_color_setting", Context.MODE_PRIVATE);
    }

    /**
     * Unlike the other getters, this goes through the public resolveColor overload, which reads
     * cached, stored or resource values whether or not CMS color is on.
     */
    public final int getMainThemeColor() {
        return resolveColor(ThemeColorKey.mainThemeColor.name(), R.color.default_main_theme_color);
    }

    public final int getMainThemeColor(@ColorInt int defaultColor, @ColorRes int colorResId) {
        return resolveColor(ThemeColorKey.mainThemeColor.name(), defaultColor, colorResId);
    }

    public final int getDimmedMainThemeColor(@ColorInt int defaultColor, @ColorRes int colorResId) {
        int mainColor = resolveColor(ThemeColorKey.mainThemeColor.name(), defaultColor, colorResId);

        // Each channel is divided by 1.2 and then truncated by the int cast below, and alpha is
        // dropped because Color.rgb yields an opaque color; for example channels 240, 120 and 60
        // become 200, 100 and 50.
        float red = (float) (Color.red(mainColor) / 1.2);
        float green = (float) (Color.green(mainColor) / 1.2);
        float blue = (float) (Color.blue(mainColor) / 1.2);

        int dimmedColor;
        // With CMS color off, resolveColor has already returned defaultColor, so that value comes
        // back undimmed.
        if (CmsPreferences.getInstance().hasCmsColor()) {
            dimmedColor = Color.rgb((int) red, (int) green, (int) blue);
        } else {
            dimmedColor = mainColor;
        }
        return dimmedColor;
    }

    public final int getSubThemeColor(@ColorInt int defaultColor, @ColorRes int colorResId) {
        return resolveColor(ThemeColorKey.subThemeColor.name(), defaultColor, colorResId);
    }

    /**
     * All the regular getters share the regularColor key, for which getColorHex returns null. With
     * CMS color on they therefore yield their own resource color, and resolveColor caches null
     * under that key when it is absent.
     */
    public final int getRegularBlack(@ColorInt int defaultColor) {
        return resolveColor(ThemeColorKey.regularColor.name(), defaultColor, R.color.cms_color_black);
    }

    public final int getRegularBlack20(@ColorInt int defaultColor) {
        return resolveColor(ThemeColorKey.regularColor.name(), defaultColor, R.color.cms_color_black_20);
    }

    public final int getRegularBlack40(@ColorInt int defaultColor) {
        return resolveColor(ThemeColorKey.regularColor.name(), defaultColor, R.color.cms_color_black_40);
    }

    public final int getRegularGray73(@ColorInt int defaultColor) {
        return resolveColor(ThemeColorKey.regularColor.name(), defaultColor, R.color.cms_color_black_735);
    }

    public final int getRegularGray86(@ColorInt int defaultColor) {
        return resolveColor(ThemeColorKey.regularColor.name(), defaultColor, R.color.cms_color_black_865);
    }

    public final int getRegularWhite(@ColorInt int defaultColor) {
        return resolveColor(ThemeColorKey.regularColor.name(), defaultColor, R.color.cms_color_white);
    }

    public final int getRegularBlack94(@ColorInt int defaultColor) {
        return resolveColor(ThemeColorKey.regularColor.name(), defaultColor, R.color.cms_color_black_94);
    }

    public final int getRegularBlack20Alpha50(@ColorInt int defaultColor) {
        return resolveColor(ThemeColorKey.regularColor.name(), defaultColor, R.color.cms_color_black_20_alpha_50);
    }

    public final int getRegularRed(@ColorInt int defaultColor) {
        return resolveColor(ThemeColorKey.regularColor.name(), defaultColor, R.color.cms_color_regularRed);
    }
    public final int getRegularRedAlpha60(@ColorInt int defaultColor) {
        return resolveColor(ThemeColorKey.regularColor.name(), defaultColor, R.color.cms_color_regularRed_alpha_60);
    }
    public final int getRegularRedAlpha8(@ColorInt int defaultColor) {
        return resolveColor(ThemeColorKey.regularColor.name(), defaultColor, R.color.cms_color_regularRed_alpha_8);
    }

    public final int getRegularBlue(@ColorInt int defaultColor) {
        return resolveColor(ThemeColorKey.regularColor.name(), defaultColor, R.color.cms_color_regularBlue);
    }

    /**
     * Replaces any existing instance, including one made earlier by getInstance, with one backed
     * by the private preferences file; colorCache is left as it is.
     */
    public static void initialize(Context context) {
        instance = new CmsColorSettings(context);
    }

    /**
     * Creates the instance lazily under the class lock only when initialize has not run; an
     * instance built here has no SharedPreferences.
     */
    public static CmsColorSettings getInstance() {
        if (instance == null) {
            synchronized (CmsColorSettings.class) {
                if (instance == null) {
                    instance = new CmsColorSettings();
                }
            }
        }
        return instance;
    }

    /**
     * Gated on hasCmsColor. When it is off, returns cmsForeColor without touching the cache or
     * resources. When it is on, a stored hex wins over colorResId, and Color.parseColor throws
     * IllegalArgumentException for a string it cannot parse.
     */
    private int resolveColor(String colorName, int cmsForeColor, int colorResId) {
        int color;
        if (CmsPreferences.getInstance().hasCmsColor()) {
            String colorHex = getColorHex(colorName);
            if (colorHex != null) {
                color = Color.parseColor(colorHex);
            } else {
                color = ResourceProxy.getInstance().getResources().getColor(colorResId);
            }

            // Caches only names not yet present, so the first result stays, even when it is null.
            if (!colorCache.containsKey(colorName)) {
                colorCache.put(colorName, colorHex);
            }
        } else {
            color = cmsForeColor;
        }

        return color;
    }

    /**
     * Same lookup as the private overload but with no hasCmsColor check, so a cached or stored hex
     * applies even with CMS color off.
     */
    public int resolveColor(String colorName, int colorResId) {
        int color;

        String colorHex = getColorHex(colorName);
        if (colorHex != null) {
            color = Color.parseColor(colorHex);
        } else {
            color = ResourceProxy.getInstance().getResources().getColor(colorResId);
        }

        if (!colorCache.containsKey(colorName)) {
            colorCache.put(colorName, colorHex);
        }

        return color;
    }

    private static String getCachedColor(String colorName) {
        if (colorCache.containsKey(colorName)) {
            return colorCache.get(colorName);
        } else {
            return null;
        }
    }

    private String readPreference(String colorName) {
        return sharedPreferences.getString(colorName, null);
    }

    /**
     * Static shortcut to the same flag that resolveColor checks; it reads nothing from this
     * class's preferences.
     */
    public static boolean isFeatureEnabled() {
        return CmsPreferences.getInstance().hasCmsColor();
    }

    /**
     * Lookup order is fixed. regularColor short-circuits to null without reporting, then the
     * static cache is tried, then the preferences, and only a miss in both is reported. Preference
     * hits are not written to the cache here; resolveColor does that.
     */
    public String getColorHex(String colorName) {
        if (ThemeColorKey.regularColor.name().equals(colorName)) {
            return null;
        }

        String colorHex = getCachedColor(colorName);
        if (null != colorHex) {
            return colorHex;
        }

        colorHex = readPreference(colorName);
        if (null != colorHex) {
            return colorHex;
        }

        CrashReporter.logUseCmsDefaultColor();
        return null;
    }

    // --- side menu ---
    // The side menu's row colours: the regular colour with CMS colour on, the caller's colour otherwise.
    public final int getBackgroundColor(@ColorInt int defaultColor) {
        return resolveColor(ThemeColorKey.regularColor.name(), defaultColor, R.color.cms_color_white);
    }

    public final int getTextColor(@ColorInt int defaultColor) {
        return resolveColor(ThemeColorKey.regularColor.name(), defaultColor, R.color.cms_color_black);
    }

    public final int getBadgeTextColor(@ColorInt int defaultColor) {
        return resolveColor(ThemeColorKey.regularColor.name(), defaultColor, R.color.cms_color_white);
    }

    public final int getIconColor(@ColorInt int defaultColor) {
        return resolveColor(ThemeColorKey.regularColor.name(), defaultColor, R.color.cms_color_black_40);
    }

    public final int getSecondaryColor(@ColorInt int defaultColor) {
        return resolveColor(ThemeColorKey.regularColor.name(), defaultColor, R.color.cms_color_black_40);
    }

    public final int getItemBackgroundColor(@ColorInt int defaultColor) {
        return resolveColor(ThemeColorKey.regularColor.name(), defaultColor, R.color.cms_color_black_94);
    }
}
