/*
 * Holds app-wide CMS settings: whether CMS pages are enabled and which theme colors a CMS config
 * may override. When CMS is enabled, createFragment replaces the given fragment with a
 * MainPageFragment for that position. The enabled flag and the colors are written to
 * SharedPreferences with commit and also to in-memory caches, so later reads in the same process
 * see them at once.
 */
package com.torlanix.cms;

import androidx.fragment.app.Fragment;

import com.torlanix.TorlaNixApp;
import com.torlanix.base.config.CmsPreferences;
import com.torlanix.base.utils.CrashReporter;
import com.torlanix.base.utils.display.CmsColorSettings;
import com.torlanix.base.utils.display.ThemeColorKey;

import java.util.Map;
import java.util.regex.Pattern;

public class CmsContext implements FragmentFactory {
    @Override
    public final Fragment createFragment(Fragment fragment, int position) {
        if (isCmsEnabled()) {
            fragment = MainPageFragment.newInstance(position);
        }
        return fragment;
    }

    public static CmsContext getInstance() {
        // The cast fails with ClassCastException unless TorlaNixApp's cms field holds a CmsContext.
        return (CmsContext) TorlaNixApp.instance.cms;
    }

    public static boolean isCmsEnabled() {
        return CmsPreferences.getInstance().hasCms();
    }

    public static void setCmsEnabled(boolean cmsEnabled) {
        CmsPreferences cmsPreferences = CmsPreferences.getInstance();
        Boolean hasCms = cmsEnabled;
        if (hasCms == null) {
            CrashReporter.logCmsConfigError("CMS enable state get null");
            return;
        }
        // commit writes synchronously before cachedHasCms is updated, so the cache matches the
        // stored value.
        cmsPreferences.prefs.edit().putBoolean("com.torlanix.shopapp.cms.hascms", hasCms).commit();
        cmsPreferences.cachedHasCms = hasCms;
    }

    public static void setThemeColors(Map<String, String> themeColors) {
        CmsColorSettings colorSettings = CmsColorSettings.getInstance();
        if (themeColors == null) {
            return;
        }
        // An entry is kept only if its key equals a ThemeColorKey name and its value is # plus
        // exactly six hex digits: "#1A2b3C" passes, while "#FFF" or "#FF00AA11" fail because
        // matches() must cover the whole string. Rejected entries are not written, so any earlier
        // color for that key stays.
        for (String key : themeColors.keySet()) {
            String cmsColor = themeColors.get(key);
            boolean isContain = false;
            for (ThemeColorKey color : ThemeColorKey.values()) {
                if (key.equals(color.name())) {
                    isContain = true;
                    break;
                }
            }
            boolean cmsColorFormatCheck = isContain
                    && Pattern.compile("#([A-F]|[a-f]|[0-9]){6}").matcher(cmsColor).matches();
            if (isContain && cmsColorFormatCheck) {
                CmsColorSettings.colorCache.put(key, cmsColor);
                colorSettings.sharedPreferences.edit().putString(key, cmsColor).commit();
            }
        }
    }
}
