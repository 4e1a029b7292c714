/*
 * URL handler that closes the current activity and then opens the shopping cart, ignoring the
 * fragment, web view and URL it receives.
 */
package com.torlanix.module.shoppingcart.ui.payready;

import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.torlanix.helper.ExternalLinks;
import com.torlanix.web.WebViewHandler;

public final class FinishActivityUrlHandler implements WebViewHandler {

    @Override
    public void handle(FragmentActivity activity, Fragment fragment, WebView webview, String url) throws Exception {

        // finish only marks the activity to close, so the cart can still be started from it on the
        // next line.
        activity.finish();
        ExternalLinks.openShoppingCart(activity);

    }

}
