/*
 * Sends every link load in an article's web view to the presenter.
 */
package com.torlanix.module.infomodule.ui.detail.holder;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A link tapped in an article goes to the page's URL handling (InfoModuleDetailListener.shouldOverrideUrl).
 */
final class ArticleWebViewClient extends WebViewClient {
    final ArticleViewHolder holder;

    ArticleWebViewClient(ArticleViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true stops the web view from loading the URL itself, and returning false lets
        // it load; the presenter's answer decides which happens.
        return holder.presenter.shouldOverrideUrl(view, url);
    }
}
