/*
 * Reloads the WebView at the same URL with a fixed shopId parameter added to the end of the
 * existing query.
 */
package com.torlanix.web.handler;

import android.net.Uri;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.torlanix.base.config.AppConfig;
import com.torlanix.web.WebViewHandler;

public final class ShopIdUrlHandler implements WebViewHandler {

    @Override
    public void handle(FragmentActivity activity, Fragment fragment, WebView webView, String url) {
        Uri parseUrl = Uri.parse(url);
        // The query is extended rather than replaced, so for a=1 the loaded URL ends in ?a=1
        // followed by the shopId pair.
        String query = parseUrl.getQuery();

        AppConfig.init();

        //在原查詢字串後附加固定的 shopId
        webView.loadUrl(parseUrl.buildUpon().encodedQuery(query+ "&shopId=1327").build().toString());
    }
}
