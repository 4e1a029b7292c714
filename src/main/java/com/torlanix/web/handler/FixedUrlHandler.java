/*
 * Ignores the incoming URL and acts on the one given at construction. App URLs, as judged by
 * UrlChecker.isAppUrl, load in the WebView, and other non-null URLs go to ACTION_VIEW. A null URL
 * does nothing.
 */
package com.torlanix.web.handler;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.torlanix.helper.UrlChecker;
import com.torlanix.web.WebViewHandler;

public final class FixedUrlHandler implements WebViewHandler {

    /**
     * Set from the decoded dynamic-link target in UrlRouter; the handle parameter shadows it, so
     * every use goes through this.url.
     */
    private String url;

    public FixedUrlHandler(String url) {
        this.url = url;
    }

    @Override
    public void handle(FragmentActivity activity, Fragment fragment, WebView webView, String url) {
        if (this.url != null && UrlChecker.isAppUrl(this.url)) {
            webView.loadUrl(this.url);
        } else if (this.url != null) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(this.url)));
        }
    }
}
