/*
 * Fallback routing for a URL: a matching AppConfig from the activity's LinkHandler is initialised,
 * a ref URL goes to UrlLauncher, and anything else goes to ExternalLinks.openExternal.
 * UrlRouter.createDefaultHandler returns this class.
 */
package com.torlanix.web.handler;

import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.torlanix.base.link.LinkHandler;
import com.torlanix.base.config2.AppConfig;
import com.torlanix.helper.ExternalLinks;
import com.torlanix.helper.NotifyMessageParser;
import com.torlanix.navigation.LinkRouter;
import com.torlanix.web.UrlLauncher;
import com.torlanix.web.WebViewHandler;

public final class DefaultUrlHandler implements WebViewHandler {

    @Override
    public void handle(FragmentActivity activity, Fragment fragment, WebView webView, String url) throws Exception {
        LinkHandler linkHandler = LinkRouter.getLinkHandler(activity);
        // No LinkHandler means the URL is dropped, even though the ref and external branches would
        // not need one.
        if (linkHandler == null) {
            return;
        }

        AppConfig appConfig;
        if ((appConfig = linkHandler.getAppConfig(url)) != null) {
            appConfig.init(activity);
        } else if (NotifyMessageParser.isRefUrl(url, false)) {
            UrlLauncher.launch(activity, url);
        } else {
            ExternalLinks.openExternal(activity, url, false);
        }
    }
}
