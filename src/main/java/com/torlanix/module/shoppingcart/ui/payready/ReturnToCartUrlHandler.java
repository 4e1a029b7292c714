/*
 * URL handler that asks the cart screen listener to reload, ignoring the activity, fragment, web
 * view and URL it is given; with a null listener it does nothing.
 */
package com.torlanix.module.shoppingcart.ui.payready;

import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.torlanix.module.shoppingcart.contract.CartViewListener;
import com.torlanix.web.WebViewHandler;

public final class ReturnToCartUrlHandler implements WebViewHandler {

    private CartViewListener callback;

    public ReturnToCartUrlHandler(CartViewListener listener) {
        this.callback = listener;
    }

    @Override
    public void handle(FragmentActivity activity, Fragment fragment, WebView webview, String url) throws Exception {
        // PayReadyFragment passes its callback, which is null when the host activity is not a
        // CartViewListener.
        if (this.callback != null) {
            this.callback.onReload();
        }
    }

}
