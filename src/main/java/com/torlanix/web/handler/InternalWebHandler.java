/*
 * Passes the URL straight to UrlLauncher.launch with the activity; UrlRouter chooses this handler
 * for ref URLs when app links are enabled but no AppConfig matched.
 */
package com.torlanix.web.handler;

import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.torlanix.web.UrlLauncher;
import com.torlanix.web.WebViewHandler;

public final class InternalWebHandler implements WebViewHandler {

    @Override
    public void handle(FragmentActivity activity, Fragment fragment, WebView webView, String url) throws Exception {
        UrlLauncher.launch(activity, url);
    }
}
