/*
 * Caches the main-page theme. On success, the theme is stored as JSON in the CMS preferences under
 * a fixed key and then passed on. On failure, the stored JSON is read back, or an empty CmsTheme
 * is used when nothing is stored, and that is reported through onSuccess. When the callback is
 * null, both paths do nothing, so a successful theme is not stored either.
 */
package com.torlanix.cms;

import com.torlanix.base.config.CmsPreferences;
import com.torlanix.base.retrofit.ApiSubscriber;
import com.torlanix.data.JsonHelper;
import com.torlanix.data.response.welcome.CmsTheme;

/**
 * 取得 CmsTheme 後存入偏好設定，失敗時改用已存的設定。
 */
final class CmsThemeCacheSubscriber extends ApiSubscriber<CmsTheme> {

    final CmsComposeRepository repository;
    final CmsComposeRepository.CmsThemeCallback callback;

    CmsThemeCacheSubscriber(CmsComposeRepository cmsrepository,
                            CmsComposeRepository.CmsThemeCallback cmsthemecallback) {
        this.repository = cmsrepository;
        this.callback = cmsthemecallback;
    }

    @Override
    public final void onNext(CmsTheme theme) {
        if (callback != null) {
            CmsPreferences preferences = CmsPreferences.getInstance();
            String json = JsonHelper.gson.toJson(theme);
            // commit() writes synchronously, so the JSON is on disk before the callback runs.
            preferences.prefs.edit().putString("com.torlanix.cms.theme_config", json).commit();
            callback.onSuccess(theme);
        }
    }

    @Override
    public final void onError(Throwable throwable) {
        CmsComposeRepository.CmsThemeCallback themeCallback = callback;
        if (themeCallback != null) {
            CmsPreferences preferences = CmsPreferences.getInstance();
            CmsTheme theme = new CmsTheme();
            String json = preferences.prefs.getString("com.torlanix.cms.theme_config", null);
            // A failed request never reaches the callback as an error; at worst it receives a new,
            // empty CmsTheme.
            themeCallback.onSuccess(json != null ? JsonHelper.gson.fromJson(json, CmsTheme.class) : theme);
        }
    }
}
