/*
 * Hands the URL unchanged to the navigation package's UrlLauncher, which is separate from the
 * web.UrlLauncher used by other handlers. UrlRouter selects this handler for the http ti/p share
 * prefix.
 */
package com.torlanix.web.handler;

import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.torlanix.navigation.UrlLauncher;
import com.torlanix.web.WebViewHandler;

public final class LineShareHandler implements WebViewHandler {

    @Override
    public void handle(FragmentActivity activity, Fragment fragment, WebView webView, String url) {
        new UrlLauncher(url).launch(activity);
    }
}
