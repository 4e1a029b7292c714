/*
 * Resolves an AppConfig through the activity's LinkHandler and initialises it on the activity,
 * doing nothing when either the handler or the config is missing.
 */
package com.torlanix.web.handler;

import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.torlanix.base.link.LinkHandler;
import com.torlanix.base.config2.AppConfig;
import com.torlanix.navigation.LinkRouter;
import com.torlanix.web.WebViewHandler;

public final class AppLinkHandler implements WebViewHandler {

    /**
     * URL fixed at construction; the no-argument constructor leaves it empty, which makes handle
     * use the URL it is given instead.
     */
    private String url;

    public AppLinkHandler(String url) {
        this.url = "";
        this.url = url;
    }

    public AppLinkHandler() {
        this.url = "";
    }

    @Override
    public void handle(FragmentActivity activity, Fragment fragment, WebView webView, String url1) throws Exception {
        LinkHandler linkHandler = LinkRouter.getLinkHandler(activity);
        if (linkHandler == null) {
            return;
        }
        // A non-empty stored url wins over url1; UrlRouter uses the stored form for decoded
        // dynamic-link targets and the empty form when the incoming URL itself matched.
        String urlFinal = !url.isEmpty() ? url : url1;

        AppConfig appConfig = linkHandler.getAppConfig(urlFinal);
        if (appConfig == null) {
            return;
        }

        appConfig.init(activity);
    }
}
