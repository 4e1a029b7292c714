/*
 * Routes clicks from the detail adapter. Data items open their sale page. Image taps open the
 * gallery with request code 1, which InfoDetailFragment.onActivityResult checks for. WebView URL
 * loads go through a default UrlRouter handler.
 */
package com.torlanix.module.infomodule.ui.detail;

import android.webkit.WebView;

import com.torlanix.helper.AppUtils;
import com.torlanix.helper.ExternalLinks;
import com.torlanix.data.model.infomodule.InfoModuleCommonDetailDataItemList;
import com.torlanix.web.handler.UrlRouter;
import com.torlanix.web.WebViewHandler;

import java.util.ArrayList;

final class AdapterListener implements InfoModuleDetailAdapter.InfoModuleDetailListener {
    final InfoDetailFragment fragment;

    AdapterListener(InfoDetailFragment infoDetailFragment) {
        fragment = infoDetailFragment;
    }

    @Override
    public final void onDataItemClick(InfoModuleCommonDetailDataItemList item) {
        ExternalLinks.openSalePage(fragment.getActivity(), item.getSalePageId());
    }

    @Override
    public final void onImagesClick(ArrayList<String> images, int currentItem) {
        ExternalLinks.openImageGallery(fragment, 1, images, currentItem, null);
    }

    /**
     * Returning true tells the WebView that the app took the URL. If the handler throws, the
     * message is logged and false lets the WebView load the URL itself.
     */
    @Override
    public final boolean shouldOverrideUrl(WebView view, String url) {
        UrlRouter router = new UrlRouter();
        WebViewHandler webViewHandler = router.createDefaultHandler();
        try {
            webViewHandler.handle(fragment.getActivity(), null, view, url);
        } catch (Exception e) {
            AppUtils.logCaller(e.getMessage());
            return false;
        }
        return true;
    }
}
