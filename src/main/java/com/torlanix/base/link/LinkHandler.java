/*
 * Implementations supply the two resolve methods and getAppConfig; the three default lookups all
 * delegate to getAppConfig, so they always give its answer, null included.
 */
package com.torlanix.base.link;

import com.torlanix.base.config2.AppConfig;
import com.torlanix.data.model.NotifyMessage;
import com.torlanix.data.model.layout.LayoutTemplateData;

/**
 * Turns a layout template's target, a link or a notification message into the navigator that
 * opens it, or null when none does.
 */
public interface LinkHandler {
    AppConfig resolve(LayoutTemplateData data, int shopId);

    AppConfig resolve(NotifyMessage message);

    /**
     * The in-app page a link points at, or null for a link the app does not open itself.
     */
    AppConfig getAppConfig(String url);

    /**
     * Like findRoute and getConfigForUrl, an alias that only forwards the url, so overriding
     * getAppConfig changes all three.
     */
    default AppConfig findAppConfig(String url) {
        return getAppConfig(url);
    }

    default AppConfig findRoute(String url) {
        return getAppConfig(url);
    }

    default AppConfig getConfigForUrl(String url) {
        return getAppConfig(url);
    }
}
