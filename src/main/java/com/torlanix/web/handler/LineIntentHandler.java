/*
 * Prefixes the path of the Uri given at construction with a fixed https base and launches the
 * result with navigation.UrlLauncher; the url passed to handle is not used.
 */
package com.torlanix.web.handler;

import android.net.Uri;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.torlanix.navigation.UrlLauncher;
import com.torlanix.web.WebViewHandler;

public final class LineIntentHandler implements WebViewHandler {

    /**
     * Parsed intent URI from UrlRouter; only its path is read.
     */
    private Uri uri;

    public LineIntentHandler (Uri uri) {
        this.uri = uri;
    }

    @Override
    public void handle(FragmentActivity activity, Fragment fragment, WebView webView, String url) throws Exception {
        String ti = "https://line.me/R/ti" + uri.getPath();
        new UrlLauncher(ti).launch(activity);
    }
}
