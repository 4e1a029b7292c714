/*
 * Builds a share link from a type and an id, keeps no state of its own and picks the host from
 * AppConfig on every call.
 */
package com.torlanix.share;

import com.torlanix.base.config.AppConfig;

/**
 * The shop's web address of a shared page: /ref/<shop>/<type>/<id> on the official site when the
 * shop has one, else on the app service host.
 */
public final class ShareLinks {

    private ShareLinks() {
    }

    public static String buildUrl(String type, int id) {
        String host;
        // The official address is used only when it is flagged available and is not empty;
        // otherwise the app service host is used.
        if (AppConfig.getInstance().officialUrl.isOfficialUrlAvailable() && !AppConfig.getInstance().officialUrl.getOfficialUrl().isEmpty()) {
            host = AppConfig.getInstance().officialUrl.getOfficialUrl();
        } else {
            host = AppConfig.getAppServiceHost();
        }
        return String.format("http://" + host + "/ref/1327/%s/%s", type, id);
    }
}
