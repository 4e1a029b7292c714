package com.torlanix.helper;

import com.torlanix.base.config.AppConfig;

public final class RefUrlBuilder {
	
	public static String buildRefUrl(String uid, int shopCode) {
		// The official URL is used only when its setting is enabled and the URL is non-empty;
		// otherwise the app service host is used.
		if (AppConfig.getInstance().officialUrl.isOfficialUrlAvailable() && !AppConfig.getInstance().getOfficialUrl().isEmpty()) {
			String url = AppConfig.getInstance().getOfficialUrl();
			// uid fills %s and shopCode %d, e.g. "abc" and 5 give ".../ref/1327/abc/5" under the
			// chosen host.
			return String.format("http://" + url + "/ref/1327/%s/%d", uid, shopCode);
		}
		String appHost = AppConfig.getInstance().getAppServiceHost();
		return String.format("http://" + appHost + "/ref/1327/%s/%d", uid, shopCode);
	}
}
