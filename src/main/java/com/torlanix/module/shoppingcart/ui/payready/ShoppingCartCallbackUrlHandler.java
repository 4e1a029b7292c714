/*
 * URL handler that asks the cart screen listener to show its no-space view; the activity,
 * fragment, web view and URL go unused, and a null listener makes it do nothing.
 */
package com.torlanix.module.shoppingcart.ui.payready;

import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.torlanix.module.shoppingcart.contract.CartViewListener;
import com.torlanix.web.WebViewHandler;

public final class ShoppingCartCallbackUrlHandler implements WebViewHandler {

    private CartViewListener callback;

    public ShoppingCartCallbackUrlHandler(CartViewListener listener) {
        this.callback = listener;
    }

    @Override
    public void handle(FragmentActivity activity, Fragment fragment, WebView webview, String url) throws Exception {

        // The null check covers a host activity that is not a CartViewListener, in which case
        // PayReadyFragment passes null.
        if (this.callback != null) {
            this.callback.showNoSpaceFragment();
        }

    }

}
