/*
 * Builds the shop web site's base URL from AppConfig's web domain, without the trailing slash that
 * JsonHelper.getSecondaryUrl adds.
 */
package com.torlanix.data;

import com.torlanix.base.config.AppConfig;

/**
 * Where the shop's web pages are served; relative page URIs the API returns are joined to it.
 */
public final class ServerConfig {

    private ServerConfig() {
    }

    public static String getBaseUrl() {
        return "https://" + AppConfig.getWebDomain();
    }
}
