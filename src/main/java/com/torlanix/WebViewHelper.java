/*
 * Prepares a WebView: enables web contents debugging when the config has debug on, turns on DOM
 * storage, removes three named JavaScript interfaces, disables password saving and sets the auth
 * cookies.
 */
package com.torlanix;

import android.os.Build;
import android.webkit.WebView;

import com.torlanix.base.config.AppConfig;
import com.torlanix.helper.CookieHelper;

@SuppressWarnings("deprecation")
public final class WebViewHelper {
	public static final void configure(final WebView view) {
		// A null view is ignored.
		if (view == null)
			return;
		
		// setWebContentsDebuggingEnabled exists only from KitKat onward.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			AppConfig.getInstance();
			if (AppConfig.isDebugEnabled()) {
				WebView.setWebContentsDebuggingEnabled(true);
			}
		}

		view.getSettings().setDomStorageEnabled(true);
		view.removeJavascriptInterface("searchBoxJavaBridge_");
		view.removeJavascriptInterface("accessibility");
		view.removeJavascriptInterface("accessibilityTraversal");
        view.getSettings().setSavePassword(false);
        CookieHelper.setAuthCookies(view.getContext());
	}
}
