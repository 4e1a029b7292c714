/*
 * Replaces the content of the activity's content_frame container with a new ShopHomeFragment,
 * ignoring the URL, the WebView and the current fragment it is given.
 */
package com.torlanix.web.handler;

import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.torlanix.AppResources.IdResources;
import com.torlanix.base.views.common.FragmentSwapData;
import com.torlanix.helper.AppUtils;
import com.torlanix.shopapp.ShopHomeFragment;
import com.torlanix.web.WebViewHandler;

public final class ContentFrameHandler implements WebViewHandler {

    @Override
    public void handle(FragmentActivity activity, Fragment fragment, WebView webView, String url) {
        FragmentSwapData fragmentSwapData = new FragmentSwapData(activity);
        // A fresh fragment is created on every call, so nothing from an earlier home screen is
        // reused.
        fragmentSwapData.fragment = new ShopHomeFragment();
        fragmentSwapData.containerId = IdResources.content_frame;

        AppUtils.replaceFragment(activity, fragmentSwapData);
    }
}
