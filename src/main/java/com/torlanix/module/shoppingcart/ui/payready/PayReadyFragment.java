/*
 * Web view screen for the pay-ready step of checkout, with a step tab above the page that shows
 * only while the pay page is loaded. On creation it may clear cookies and set the trace-fr cookie
 * from the saved ad-tracking id, and it reads the current cart from ShoppingCartStore for
 * analytics. Its web view client tracks page starts (pay page reached, payment finished, purchase
 * with the order code) and routes special URLs to WebViewHandler objects. hasUrl shows a
 * back-to-home dialog on a finish page and otherwise steps the web view back when it can.
 */
package com.torlanix.module.shoppingcart.ui.payready;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.torlanix.AppResources;
import com.torlanix.MainActivity;
import com.torlanix.adtracking.AdTrackingHelper;
import com.torlanix.analytics.AnalyticsTracker;
import com.torlanix.base.activitystack.ActivityCounter;
import com.torlanix.base.config.AppConfig;
import com.torlanix.base.utils.WebViewBackHandler;
import com.torlanix.base.views.dialog.AlertDialogFragment;
import com.torlanix.cart.checkout.ShoppingCartStore;
import com.torlanix.data.JsonHelper;
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4;
import com.torlanix.helper.CookieHelper;
import com.torlanix.helper.UrlChecker;
import com.torlanix.module.shoppingcart.R;
import com.torlanix.module.shoppingcart.contract.CartViewListener;
import com.torlanix.web.WebViewFragment;
import com.torlanix.web.WebViewHandler;
import com.torlanix.web.handler.ErrorDialogHandler;
import com.torlanix.web.handler.IntentPackageHandler;
import com.torlanix.web.handler.LineInstallHandler;
import com.torlanix.web.handler.MainActivityHandler;
import com.torlanix.web.handler.PlayStoreHandler;
import com.torlanix.web.handler.UrlRouter;

import java.util.HashMap;

public final class PayReadyFragment extends WebViewFragment implements WebViewBackHandler {

    /**
     * Taken from ShoppingCartStore in onCreate and again in onActivityCreated; a null cart skips
     * all cart analytics.
     */
    private ShoppingCartV4 cart;
    private CartViewListener callback;
    /**
     * These flags hold per fragment instance so each guarded analytics step runs at most once,
     * even when pages reload or redirect.
     */
    private boolean finishCalled = false;
    private boolean paymentStarted = false;
    private boolean finishTracked = false;
    /**
     * Step indicator from the wrapper layout, toggled on every page start.
     */
    private View stepTab;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Defaults to true, so only callers that pass false, like PayReadyActivity's
        // non-web-payment path, skip the cookie reset.
        boolean shouldReinitCookieWithAdTrackId = getArguments().getBoolean("reinit.cookie.with.adtrack.id", true);
        if (shouldReinitCookieWithAdTrackId) {
            AdTrackingHelper adTrackingHelper = new AdTrackingHelper(getActivity());
            // All cookies are cleared before trace-fr is set, so the page starts with no cookies
            // left from before.
            CookieHelper.clearAllCookies(getActivity());

            // There are three outcomes: a valid saved id goes into trace-fr, while a missing or
            // invalid id is replaced by "direct", which is both saved and used as the cookie
            // value.
            if (adTrackingHelper.hasAdTrackingId()) {
                if (adTrackingHelper.isTrackingIdValid()) {
                    CookieHelper.setWebCookie(JsonHelper.getCookieUrl(), "trace-fr",
                            adTrackingHelper.getAdTrackingId(),
                            AppConfig.getInstance().getAppServiceHost(), "/");
                } else {
                    adTrackingHelper.saveAdTrackingId("direct");
                    CookieHelper.setWebCookie(JsonHelper.getCookieUrl(), "trace-fr", "direct",
                            AppConfig.getInstance().getAppServiceHost(), "/");
                }
            } else {
                adTrackingHelper.saveAdTrackingId("direct");
                CookieHelper.setWebCookie(JsonHelper.getCookieUrl(), "trace-fr", "direct",
                        AppConfig.getInstance().getAppServiceHost(), "/");
            }

        }
        // Read before super.onCreate; onActivityCreated reads it again, so the analytics use the
        // latest cart.
        cart = ShoppingCartStore.getInstance().getCartV4();

        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated without a parent; the web view built by WebViewFragment is then appended as the
        // last child of the root LinearLayout.
        View output = inflater.inflate(R.layout.shoppingcart_write_info, null);
        LinearLayout parent = output.findViewById(R.id.shoppingcart_write_info_root);

        stepTab = parent.findViewById(R.id.cl_shoppingcart_step_tab);

        View webView = super.onCreateView(inflater, container, savedInstanceState);
        parent.addView(webView);

        return output;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        FragmentActivity activity = getActivity();
        // The callback stays null when the host is not a CartViewListener; the URL handlers built
        // from it check for null before calling it.
        if (activity instanceof CartViewListener) {
            callback = (CartViewListener) activity;
        }

        cart = ShoppingCartStore.getInstance().getCartV4();

        // The checkout step-three, payment-method and shipping-method events run only when the
        // store holds a cart.
        if (cart != null) {
            AnalyticsTracker.trackCheckoutStepThree(cart);
            AnalyticsTracker.trackCheckoutProgress(3, this.getString(R.string.fa_payment_shipment));
            AnalyticsTracker.trackPaymentMethod(cart.getShoppingCartData().getSelectedCheckoutPayTypeGroup().getStatisticsTypeDef());
            AnalyticsTracker.trackShippingMethod(cart.getShoppingCartData().getSelectedCheckoutShippingTypeGroup().getShippingProfileTypeDef());
        }
    }

    @Override
    public WebViewClient createWebViewClient() {
        // The client is an inner class, so it reads this fragment's cart, flags and step tab
        // directly.
        return new PayReadyFragment.PayReadyWebViewClient();
    }

    final class PayReadyWebViewClient extends WebViewFragment.MyWebViewClient {

        private PayReadyWebViewClient() {
            super();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            String trackingMessage;
            // Matching is a case-insensitive substring test, so any URL containing /Pay?k= counts
            // as the pay page; the string event fires on every such load, but the view fires only
            // once.
            if (UrlChecker.containsIgnoreCase(url, "/Pay?k=")) {
                trackingMessage = PayReadyFragment.this.getString(AppResources.StringIds.ga_fillin_shoppingcart_data);
                AnalyticsTracker.trackStringEvent(trackingMessage);

                if (!paymentStarted) {
                    paymentStarted = true;
                    AnalyticsTracker.trackView(PayReadyFragment.this.getString(R.string.fa_pay), null, null);
                }
            } else if (UrlChecker.containsIgnoreCase(url, "/Pay/Finish") && !finishCalled) {
                finishCalled = true;
                FragmentActivity activity = PayReadyFragment.this.getActivity() ;
                if (cart != null && activity != null) {
                    trackingMessage = PayReadyFragment.this.getString(AppResources.StringIds.ga_shoppingcart_pay_finish);
                    AnalyticsTracker.trackStringEvent(trackingMessage);

                    if (!finishTracked) {
                        finishTracked = true;
                        AnalyticsTracker.trackView(PayReadyFragment.this.getString(R.string.fa_pay_finish), null, null);
                    }

                    // Refreshes the shared activity count, with no callback.
                    ActivityCounter.instance.fetchCount(null);
                    // The URL is passed to CookieHelper.parseCookies, and purchases are tracked
                    // only when the result holds TradesOrderCode.
                    HashMap<String, String> params = CookieHelper.parseCookies(url);
                    if (params.containsKey("TradesOrderCode")) {
                        AnalyticsTracker.trackPurchase(activity, PayReadyFragment.this.cart, params.get("TradesOrderCode"));
                        AnalyticsTracker.trackPurchaseEvent(PayReadyFragment.this.cart, params.get("TradesOrderCode"));
                    }
                }
            }

            // This runs on every page start, apart from the tracking above, so leaving the pay
            // page hides the tab again.
            if (UrlChecker.containsIgnoreCase(url, "/Pay?k=")) {
                stepTab.setVisibility(View.VISIBLE);
            } else {
                stepTab.setVisibility(View.GONE);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            new UrlRouter();
            CartViewListener listener = callback;
            // Every test below uses the lower-cased URL, but the chosen handler receives the
            // original url.
            String lowerUrl = url.toLowerCase();
            Uri uri = Uri.parse(lowerUrl);
            // A URL without a query gives an empty string, so the contains test needs no null
            // check.
            String query = uri.getQuery() == null ? "" : uri.getQuery();

            WebViewHandler handler;
            // App URLs are dispatched on the err value: NoSpace asks the callback for the no-space
            // screen, LinePaymentConfirmFailure closes this activity and opens the cart, a
            // ShoppingCart/Index path asks the callback to reload, and any other error shows an
            // error dialog; without err, ref=home goes to the main screen.
            if (UrlChecker.isAppUrl(lowerUrl)) {
                if (query.contains("err")) {
                    String error = uri.getQueryParameter("err");
                    if (error != null && UrlChecker.containsIgnoreCase(error, "NoSpace")) {
                        handler = new ShoppingCartCallbackUrlHandler(listener);
                    } else if (error != null && UrlChecker.containsIgnoreCase(error, "LinePaymentConfirmFailure")) {
                        handler = new FinishActivityUrlHandler();
                    } else if (uri.getPath() != null && UrlChecker.containsIgnoreCase(uri.getPath(), "ShoppingCart/Index")) {
                        handler = new ReturnToCartUrlHandler(listener);
                    } else {
                        handler = new ErrorDialogHandler();
                    }
                } else if (UrlChecker.containsIgnoreCase(lowerUrl, "ref=home")) {
                    handler = new MainActivityHandler();
                } else {
                    handler = null;
                }
            } else if (UrlChecker.startsWithPrimaryUrl(lowerUrl)) {
                handler = new LineInstallHandler();
            } else if (UrlChecker.containsPrimaryDomain(lowerUrl) || UrlChecker.containsSecondaryDomain(lowerUrl)) {
                handler = new PlayStoreHandler();
            } else if (UrlChecker.isIntentSchemeUrl(lowerUrl)) {
                handler = new IntentPackageHandler();
            } else {
                handler = null;
            }

            if (handler != null) {
                try {
                    handler.handle(PayReadyFragment.this.getActivity(), PayReadyFragment.this, view, url);
                    // Returning true stops the web view from loading the URL itself.
                    return true;
                } catch (Exception ex) {
                    // fall back to the default url handling
                }
            }

            // URLs with no handler are left to the superclass client.
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

    }

    @Override
    public boolean hasUrl() {
        // The outer test uses the original case, so a URL with /pay/finish in lower case does not
        // reach the dialog.
        if (this.getWebView() != null && this.getWebView().getUrl() != null
                && this.getWebView().getUrl().contains("/Pay/Finish")) {
            String lowerUrl = this.getWebView().getUrl().toLowerCase();

            // After the outer test the lower-cased URL always holds /pay/finish, so the dialog
            // shows unless /choose is also present; .../Pay/Finish?x=1 shows it,
            // .../choose/Pay/Finish does not.
            if (!lowerUrl.contains("/choose") || !lowerUrl.contains("/pay/finish")) {
                AlertDialogFragment.AlertDialogFragmentBuilder alertDialog = new AlertDialogFragment.AlertDialogFragmentBuilder(
                        this.getActivity());
                alertDialog.setMessage(R.string.PayReady_msg);

                alertDialog.setPositiveButton(R.string.PayReady_backToHome, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(PayReadyFragment.this.getActivity(), MainActivity.class);
                        // CLEAR_TOP closes the screens above an existing MainActivity in its task
                        // instead of stacking a new one.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        PayReadyFragment.this.startActivity(intent);
                    }
                });

                // Cancel only dismisses the dialog and leaves the user on the finish page.
                alertDialog.setNegativeButton(AppResources.StringIds.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });

                alertDialog.show();

                // Returns true right after showing the dialog, without waiting for the user's
                // choice.
                return true;
            }
        }

        // Otherwise the web view's own history takes the back step when it can; false means
        // nothing here handled it.
        if (canHandleBack()) {
            handleBack();
            return true;
        }

        return false;
    }
}
