/*
 * Lets page scripts open the soft keyboard for the wrapped WebView; only the @JavascriptInterface
 * method can be reached from JavaScript.
 */
package com.torlanix.web;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.torlanix.helper.AppUtils;

public final class KeyboardHideBridge {

    private WebView webView;

    KeyboardHideBridge(WebView webView) {
        this.webView = webView;
    }

    @JavascriptInterface
    public final void showKeyboard() {
        AppUtils.showKeyboard(this.webView.getContext(), webView);
    }
}
