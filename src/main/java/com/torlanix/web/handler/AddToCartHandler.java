/*
 * Handles a URL by first asking the activity's LinkHandler for an AppConfig and initialising it
 * when one matches. Otherwise it checks for an add-to-cart link, then a ref URL, and finally hands
 * the URL to an external opener. The add-to-cart branch builds an AddToCartPresenter wired to the
 * view given to the constructor. It sets the presenter's sale page id from the query string and
 * then calls addToCart.
 */
package com.torlanix.web.handler;

import android.net.Uri;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.torlanix.base.link.LinkHandler;
import com.torlanix.base.config2.AppConfig;
import com.torlanix.helper.ExternalLinks;
import com.torlanix.helper.NotifyMessageParser;
import com.torlanix.navigation.LinkRouter;
import com.torlanix.ui.AddShoppingCartButton;
import com.torlanix.ui.cart.AddToCartContract;
import com.torlanix.ui.cart.AddToCartPresenter;
import com.torlanix.ui.cart.SalePageDataSource;
import com.torlanix.web.UrlLauncher;
import com.torlanix.web.WebViewHandler;

public final class AddToCartHandler implements WebViewHandler {

    private AddToCartContract.AddToCartView cartConfig;

    public AddToCartHandler(AddToCartContract.AddToCartView cartConfig) {
        this.cartConfig = cartConfig;
    }

    @Override
    public void handle(FragmentActivity activity, Fragment fragment, WebView webView, String url) throws Exception {
        LinkHandler linkHandler = LinkRouter.getLinkHandler(activity);
        // Without a LinkHandler nothing happens at all, not even the external fallback at the end.
        if (linkHandler == null) {
            return;
        }

        AppConfig appConfig;
        // The AppConfig check runs first, so a link that LinkHandler recognises is never treated
        // as add-to-cart, even when it contains ActivityAddToCart.
        if ((appConfig = linkHandler.getAppConfig(url)) != null) {
            appConfig.init(activity);
        } else if (url.contains("ActivityAddToCart")) {
            Uri newUri = Uri.parse(url);
            // Integer.valueOf throws NumberFormatException when salePageId is absent or not
            // numeric, and handle lets that exception propagate to its caller.
            Integer salePageId = Integer.valueOf(newUri.getQueryParameter("salePageId"));
            AddToCartPresenter presenter = new AddToCartPresenter(
                    new AddShoppingCartButton.AddCartAction.DefaultAddCartAction(),
                    cartConfig,
                    new SalePageDataSource());
            presenter.salePageId = salePageId;
            presenter.addToCart();
        } else if (NotifyMessageParser.isRefUrl(url, false)) {
            UrlLauncher.launch(activity, url);
        } else {
            ExternalLinks.openExternal(activity, url, false);
        }
    }
}
