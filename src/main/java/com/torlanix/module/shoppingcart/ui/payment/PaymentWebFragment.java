/*
 * Shows payment web pages under the cart's step tab and ties their navigation to analytics and app
 * screens. Before the base fragment is created, it resets cookies, sets a "trace-fr" cookie and
 * reads the stored cart. Once the activity exists, it picks up the cart listener and reports
 * checkout step three. The web client tracks the GlobalPay and pay finish pages, shows the step
 * tab only on GlobalPay, and routes app URLs that carry errors or a home reference to handlers.
 * hasUrl turns a back press into a confirm dialog on the finish page, a failure message off the
 * app host, or a step back in web history.
 */
package com.torlanix.module.shoppingcart.ui.payment;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.torlanix.AppResources.StringIds;
import com.torlanix.adtracking.AdTrackingHelper;
import com.torlanix.analytics.AnalyticsTracker;
import com.torlanix.base.activitystack.ActivityCounter;
import com.torlanix.base.config.AppConfig;
import com.torlanix.base.utils.WebViewBackHandler;
import com.torlanix.base.views.dialog.AlertDialogFragment;
import com.torlanix.cart.checkout.ShoppingCartStore;
import com.torlanix.data.JsonHelper;
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4;
import com.torlanix.helper.AlertDialogHelper;
import com.torlanix.helper.CookieHelper;
import com.torlanix.helper.ExternalLinks;
import com.torlanix.helper.UrlChecker;
import com.torlanix.module.shoppingcart.R;
import com.torlanix.module.shoppingcart.contract.CartViewListener;
import com.torlanix.module.shoppingcart.ui.payready.ReturnToCartUrlHandler;
import com.torlanix.module.shoppingcart.ui.payready.ShoppingCartCallbackUrlHandler;
import com.torlanix.web.WebViewFragment;
import com.torlanix.web.WebViewHandler;
import com.torlanix.web.handler.ErrorDialogHandler;
import com.torlanix.web.handler.MainActivityHandler;
import com.torlanix.web.handler.UrlRouter;

import java.util.HashMap;

public final class PaymentWebFragment extends WebViewFragment implements WebViewBackHandler {

	private View stepTabView;
	private CartViewListener cartListener;
	private ShoppingCartV4 shoppingCart;
	/**
	 * Guards the finish-page work so it runs on the first finish page only; it is set before the
	 * cart and activity checks.
	 */
	private boolean payFinishHandled = false;
	/**
	 * Limits the GlobalPay page view to one report per fragment.
	 */
	private boolean globalPayTracked = false;
	private boolean payFinishTracked = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		AdTrackingHelper tracker = new AdTrackingHelper(getActivity());
		// All cookies are cleared before trace-fr is set, so the clear cannot wipe the new cookie.
		CookieHelper.clearAllCookies(getActivity());
		// A valid stored id becomes the cookie value as is. A missing or invalid id is replaced by
		// "direct", which is also saved, and the two "direct" branches do the same thing.
		if (tracker.hasAdTrackingId()) {
			if (tracker.isTrackingIdValid()) {

				String keyName = "trace-fr";
				String value = tracker.getAdTrackingId();

				CookieHelper.setWebCookie(JsonHelper.getCookieUrl(), keyName, value,
					AppConfig.getInstance().getAppServiceHost(), "/");
			} else {
				String value = "direct";
				tracker.saveAdTrackingId(value);

				String keyName = "trace-fr";

				CookieHelper.setWebCookie(JsonHelper.getCookieUrl(), keyName, value,
					AppConfig.getInstance().getAppServiceHost(), "/");
			}
		} else {
			String value = "direct";
			tracker.saveAdTrackingId(value);

			String keyName = "trace-fr";

			CookieHelper.setWebCookie(JsonHelper.getCookieUrl(), keyName, value,
					AppConfig.getInstance().getAppServiceHost(), "/");
		}

		// Read before super.onCreate and read again in onActivityCreated, so the cart stored at
		// that later point is the one tracked.
		this.shoppingCart = ShoppingCartStore.getInstance().getCartV4();

		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View layoutView = inflater.inflate(R.layout.shoppingcart_write_info, null);
		// The base fragment's view is added after the step tab inside this root, so the web
		// content sits below it.
		LinearLayout layout = (LinearLayout) layoutView.findViewById(R.id.shoppingcart_write_info_root);
		this.stepTabView = layout.findViewById(R.id.cl_shoppingcart_step_tab);
		layout.addView(super.onCreateView(inflater, container, savedInstanceState));
		return layoutView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		FragmentActivity activity = getActivity();
		// If the activity does not implement CartViewListener, the field stays null and the cart
		// handlers below are built with null.
		if (activity instanceof CartViewListener) {
			this.cartListener = (CartViewListener) activity;
		}
		// The cart is read again here; the calls below are skipped when no cart is stored and
		// assume its selected pay and shipping groups are non-null.
		shoppingCart = ShoppingCartStore.getInstance().getCartV4();
		if (shoppingCart == null) {
			return;
		}
		AnalyticsTracker.trackCheckoutStepThree(shoppingCart);
        // Step 3 is reported with the payment and shipment label; the pay and shipping types then
        // come from the cart's selected groups.
        AnalyticsTracker.trackCheckoutProgress(3,getString(R.string.fa_payment_shipment));
        AnalyticsTracker.trackPaymentMethod(shoppingCart.getShoppingCartData().getSelectedCheckoutPayTypeGroup().getStatisticsTypeDef());
        AnalyticsTracker.trackShippingMethod(shoppingCart.getShoppingCartData().getSelectedCheckoutShippingTypeGroup()
            .getShippingProfileTypeDef());
	}

	private final class PaymentWebViewClient extends MyWebViewClient {
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);

			if (UrlChecker.containsIgnoreCase(url, "/GlobalPay?k=")) {
				AnalyticsTracker.trackStringEvent(getString(StringIds.ga_fillin_shoppingcart_data));
                // The string event is sent on every GlobalPay page start, but the view only the
                // first time.
                if (!globalPayTracked) {
                    globalPayTracked = true;
                    AnalyticsTracker.trackView(getString(R.string.fa_pay), null, null);
                }
            } else if (UrlChecker.containsIgnoreCase(url, "/Pay/Finish")) {
				// The pay finish callback may arrive more than once; handle it only once.
				if (!payFinishHandled) {
					// Set before the null checks, so if the first finish page arrives without a
					// cart or activity, no later finish page is tracked either.
					payFinishHandled = true;
					FragmentActivity activity = getActivity();
					if (shoppingCart != null && activity != null) {
						AnalyticsTracker
								.trackStringEvent(getString(StringIds.ga_shoppingcart_pay_finish));
                        if (!payFinishTracked) {
                            payFinishTracked = true;
                            AnalyticsTracker.trackView(getString(R.string.fa_pay_finish), null, null);
                        }
						// Fetch Activity count.
						ActivityCounter counter = ActivityCounter.INSTANCE;
						counter.fetchCount(null);

						// The order code is read from the cookies kept for the finish URL; without
						// "TradesOrderCode" no purchase is recorded.
						HashMap<String, String> p = CookieHelper
								.parseCookies(url);

						if (p.containsKey("TradesOrderCode")) {
							AnalyticsTracker.trackPurchase(activity,
									shoppingCart,
									p.get("TradesOrderCode"));
							AnalyticsTracker.trackPurchaseEvent(shoppingCart,
									p.get("TradesOrderCode"));
						}
					}
				}
			}

			// Runs on every page start: the step tab shows only on GlobalPay pages and is hidden
			// on all others, the finish page included.
			if (UrlChecker.containsIgnoreCase(url, "/GlobalPay?k=")) {
				stepTabView.setVisibility(View.VISIBLE);
			} else {
				stepTabView.setVisibility(View.GONE);
			}
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {

			new UrlRouter();

			// Parsing the lower-cased URL also lower-cases path and query values, so the err and
			// path checks below rely on case-insensitive matching. Example: an app URL ending in
			// /ShoppingCart/Index?Err=Timeout has no NoSpace match and goes to
			// ReturnToCartUrlHandler.
			Uri requestUri = Uri.parse(url.toLowerCase());
			String query = requestUri.getQuery() == null ? "" : requestUri
					.getQuery();

			WebViewHandler webViewHandler = null;
			// Only app URLs get a handler; any other URL goes straight to the default loading.
			if (UrlChecker.isAppUrl(url.toLowerCase())) {

				// The url is lower-cased, so the query is matched in lower case too.
				if (query.contains("err=") || query.contains("errmsg")) {
					String err = requestUri.getQueryParameter("err");
					// Checks run in order: a NoSpace error wins over the path checks, and an error
					// on any other path shows the generic error dialog.
					if (err != null &&UrlChecker.containsIgnoreCase(err, "NoSpace")) {
						webViewHandler = new ShoppingCartCallbackUrlHandler(
								cartListener);
					} else if (requestUri.getPath() != null && UrlChecker.containsIgnoreCase(requestUri.getPath(), "ShoppingCart/Index")) {

						webViewHandler = new ReturnToCartUrlHandler(
								cartListener);
					} else if (requestUri.getPath() != null && UrlChecker.containsIgnoreCase(requestUri.getPath(), "TradesOrder/TradesOrderList") && UrlChecker.containsIgnoreCase(err, "OrderFailure")) {
						webViewHandler = new MolpayFailHandler();
						
					} else {

						webViewHandler = new ErrorDialogHandler();
					}
				} else {
					// Without an error, only a URL containing "ref=home" is handled.
					if (UrlChecker.containsIgnoreCase(url.toLowerCase(), "ref=home")) {
						webViewHandler = new MainActivityHandler();
					}
				}
			}

			if (webViewHandler != null) {
				// A handled URL returns true so the web view does not load it. If the handler
				// throws, the URL falls through to the default loading.
				try {
					webViewHandler.handle(PaymentWebFragment.this.getActivity(),
							PaymentWebFragment.this, view, url);
					return true;
				} catch (Exception ex) {
					/* no-op */
				}
			}
			return super.shouldOverrideUrlLoading(view, url);
		}

	}

	@Override
	public WebViewClient createWebViewClient() {
		return new PaymentWebViewClient();
	}

	/**
	 * Returns true when the back press was consumed here, and false to let the caller handle it.
	 */
	@Override
	public boolean hasUrl() {

		// On the pay finish page, ask before leaving instead of going back.
		if (getWebView() != null && getWebView().getUrl() != null) {

			if (getWebView().getUrl().contains("/Pay/Finish")) {

				AlertDialogFragment.AlertDialogFragmentBuilder ab = new AlertDialogFragment.AlertDialogFragmentBuilder(getActivity());
				ab.title = getString(R.string.pay_ready_title);
				ab.setMessage(R.string.pay_ready_msg);
				ab.setPositiveButton(R.string.PayReady_backToHome, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {

						// Leaving from the finish page closes the whole activity rather than
						// stepping back through web history.
						getActivity().finish();
					}
				});

				ab.setNegativeButton(StringIds.cancel,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// Nothing to do
							}
						});
				ab.show();

				return true;
			}
		}

		// molpay 要是fail 或者 user 按離開的時候可以在顯示訊息
		if (getWebView() != null && getWebView().getUrl() != null && !getWebView().getUrl().contains(AppConfig.getInstance().getAppServiceHost())){

			AlertDialogHelper.showAlertDialog(getActivity(), null, getActivity()
					.getString(R.string.molpay_fail_error_message),
					getActivity().getString(StringIds.ok), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {

					ExternalLinks.openHome(getActivity());
					ExternalLinks.openOrderList(getActivity());
				}
			}, null, null, null);

			return true;
		}

		// Otherwise, back moves through the web view's history when it has any.
		if (this.canHandleBack()) {
			this.handleBack();
			return true;
		} else {
			return false;
		}
	}
}
