/*
 * Caches CMS settings backed by one private SharedPreferences file, in a singleton that init
 * replaces as a whole. init must run before any read, because getInstance alone builds an instance
 * whose prefs and defaults are null. hasCms and hasCmsColor read their keys once and keep the
 * result in public Boolean caches; the other getters read the file on every call. The theme config
 * list is stored as one JSON string through JsonHelper.
 */
package com.torlanix.base.config;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.VisibleForTesting;

import com.google.gson.reflect.TypeToken;
import com.torlanix.data.JsonHelper;
import com.torlanix.data.model.cms.model.CmsModuleWrapper;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

public class CmsPreferences {

    /**
     * null means the value has not yet been read from prefs.
     */
    @VisibleForTesting()
    public Boolean cachedHasCms = null;
    @VisibleForTesting()
    public Boolean cachedHasCmsColor = null;
    public SharedPreferences prefs;
    private Boolean defaultHasCmsColor;
    private Boolean defaultHasCms;
    private static CmsPreferences instance;

    private CmsPreferences() {
    }

    private CmsPreferences(Context context, boolean defaultHasCmsColor, boolean defaultHasCms) {
        prefs = context.getSharedPreferences("com.torlanix.cms.preference", Context.MODE_PRIVATE);
        this.defaultHasCmsColor = defaultHasCmsColor;
        this.defaultHasCms = defaultHasCms;
    }

    public static CmsPreferences getInstance() {
        if (instance == null) {
            synchronized (CmsPreferences.class) {
                if (instance == null) {
                    instance = new CmsPreferences();
                }
            }
        }
        return instance;
    }

    /**
     * Replaces any existing instance and drops its caches; code still holding the old instance
     * keeps its stale state.
     */
    public static void init(Context context, boolean defaultHasCmsColor, boolean defaultHasCms) {
        instance = new CmsPreferences(context, defaultHasCmsColor, defaultHasCms);
    }

    public final boolean hasCms() {
        if (cachedHasCms == null) {
            // Read once per instance; nothing here updates this cache, so later changes to the
            // file are not seen.
            cachedHasCms = prefs.getBoolean("com.torlanix.shopapp.cms.hascms", defaultHasCms);
        }

        return cachedHasCms;
    }

    /**
     * Colour counts only when CMS is also on: colour stored as true with hasCms false gives false.
     */
    public final boolean hasCmsColor() {
        if (cachedHasCmsColor == null) {
            cachedHasCmsColor = prefs.getBoolean("com.torlanix.cms.hasCmsColor", defaultHasCmsColor);
            return cachedHasCmsColor && hasCms();
        }

        return cachedHasCmsColor && hasCms();
    }

    /**
     * apply writes in the background, but the cache is updated at once, so a read right after sees
     * the new value.
     */
    public final void setHasCmsColor(boolean hasCmsColor) {
        prefs.edit().putBoolean("com.torlanix.cms.hasCmsColor", hasCmsColor).apply();
        cachedHasCmsColor = hasCmsColor;
    }

    public final void saveThemeConfig(List<CmsModuleWrapper> configs) {
        final String json = JsonHelper.JsonUtils.toJson(configs);
        prefs.edit()
            .putString("com.torlanix.cms.theme_config_bff", json)
            .apply();
    }

    /**
     * When no JSON was saved, returns an immutable empty list, so callers must not add to it.
     */
    public final List<CmsModuleWrapper> loadThemeConfig() {
        final String json = prefs.getString("com.torlanix.cms.theme_config_bff", null);
        if (json != null) {
            Type listType = new TypeToken<List<CmsModuleWrapper>>() {}.getType();
            return JsonHelper.JsonUtils.fromJson(json, listType);
        } else {
            return Collections.emptyList();
        }
    }

    /**
     * commit writes synchronously, unlike the apply used for the colour flag and the theme config.
     */
    public final void setVersionNameFlag(boolean flag) {
        prefs.edit().putBoolean("com.torlanix.cms.preference.versionname", flag).commit();
    }

    public final boolean getVersionNameFlag() {
        // Defaults to true when the flag was never set.
        return prefs.getBoolean("com.torlanix.cms.preference.versionname", true);
    }

    public final void setConfigEnabled(boolean enabled) {
        prefs.edit().putBoolean("com.torlanix.cms.preference.config.enable", enabled).commit();
    }

    /**
     * Lets AppConfig.isWebFanpage tell an unset switch apart from one saved as false.
     */
    public final boolean hasConfigEnabledKey() {
        return prefs.contains("com.torlanix.cms.preference.config.enable");
    }

    public final boolean isConfigEnabled() {
        return prefs.getBoolean("com.torlanix.cms.preference.config.enable", false);
    }

    // --- promotion pages ---

    /**
     * Whether promotion pages offer to pick their sale pages by shop category; on unless the
     * preference says otherwise.
     */
    public final boolean isCategoryEnabled() {
        return prefs.getBoolean("com.torlanix.cms.preference.category.enable", true);
    }
}
