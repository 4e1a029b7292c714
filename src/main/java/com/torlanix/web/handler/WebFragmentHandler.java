/*
 * Opens the URL in a fragment through ExternalLinks.openFragment, passing it in a Bundle under
 * com.torlanix.extra.url together with the class name of the current fragment, or null when there
 * is none.
 */
package com.torlanix.web.handler;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.torlanix.helper.ExternalLinks;
import com.torlanix.web.WebViewHandler;

public final class WebFragmentHandler implements WebViewHandler {

    @Override
    public void handle(FragmentActivity activity, Fragment fragment, WebView webView, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("com.torlanix.extra.url", url);
        ExternalLinks.openFragment(activity, fragment != null ? fragment.getClass().getName() : null, bundle, false);
    }
}
