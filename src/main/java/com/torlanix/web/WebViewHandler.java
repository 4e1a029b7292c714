/*
 * Callback that acts on a URL using the activity, fragment and WebView involved; implementations
 * may throw any exception.
 */
package com.torlanix.web;

import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public interface WebViewHandler {

    void handle(FragmentActivity fragmentActivity, Fragment fragment, WebView webView, String url) throws Exception;
}
