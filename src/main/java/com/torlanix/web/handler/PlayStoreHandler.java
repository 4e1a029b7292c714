/*
 * Opens the given URL outside the WebView by starting an activity for a view intent.
 */
package com.torlanix.web.handler;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.torlanix.web.WebViewHandler;

public final class PlayStoreHandler implements WebViewHandler {

    @Override
    public void handle(FragmentActivity activity, Fragment fragment, WebView webView, String url) {
        // If no installed app can handle the URI, startActivity throws ActivityNotFoundException,
        // which is not caught here.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
