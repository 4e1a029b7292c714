/*
 * Shows the checkout-and-delivery step of the cart and passes taps on its views to a
 * CheckoutAndDeliveryPresenter. The screen has a pay-type list, a shipping list, an overseas
 * summary and a next button. The presenter drives the screen back through the view contract
 * methods, which fill the lists, toggle the progress bar and open dialogs. Lifecycle order
 * matters: onCreate builds the presenter and onActivityCreated attaches the host activity.
 * onResume loads the data, onStop releases the presenter's subscriptions, and onDestroyView resets
 * the click counters that later go to analytics.
 */
package com.torlanix.module.shoppingcart.ui.checkoutanddelivery;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.torlanix.TorlaNixApp;
import com.torlanix.analytics.AnalyticsTracker;
import com.torlanix.base.config.AppConfig;
import com.torlanix.base.utils.PackageUtils;
import com.torlanix.base.utils.display.CmsColorSettings;
import com.torlanix.base.utils.navigator.FragmentNavigator;
import com.torlanix.base.utils.navigator.SchemeNavigator;
import com.torlanix.base.views.dialog.DialogHelper;
import com.torlanix.base.views.common.BaseFragment;
import com.torlanix.cart.checkout.ShippingType;
import com.torlanix.cart.checkout.ShoppingCartStore;
import com.torlanix.data.model.apiresponse.ReturnCode;
import com.torlanix.data.model.shoppingcart.v4.ShopShipping;
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartData;
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4;
import com.torlanix.helper.ExternalLinks;
import com.torlanix.module.shoppingcart.R;
import com.torlanix.module.shoppingcart.contract.CartViewListener;
import com.torlanix.module.shoppingcart.ui.ShoppingCartActivity;
import com.torlanix.module.shoppingcart.ui.ShoppingCartBuyExtraProvider;
import com.torlanix.module.shoppingcart.ui.payment.PaymentWebFragment;
import com.torlanix.module.shoppingcart.ui.payready.PayReadyFragment;
import com.torlanix.theme.ThemeTintHelper;
import com.torlanix.views.ProgressBarView;

import java.util.List;

import shared.ui.theme.res.UiResources;

public final class CheckoutAndDeliveryFragment extends BaseFragment implements CheckoutAndDeliveryContract.CheckoutAndDeliveryViewContract {

	/**
	 * Built in onCreate on the singleton ShoppingCartStore. Every click handler and lifecycle hook
	 * below forwards to it, so it must exist before onCreateView wires the listeners.
	 */
	private CheckoutAndDeliveryContract.CheckoutAndDeliveryPresenterContract presenter;

	private ProgressBarView progressBar;
	private TextView messageView;
	private CheckoutView checkoutView;
	private ShippingView shippingView;
	
	/**
	 * Package-private views filled by setSummary; overseaSummary is shown only when the selected
	 * shipping group is Oversea.
	 */
	SummaryLayout summaryLayout;
	LinearLayout overseaSummary;
	TextView overseaAreaMessage;
	TextView overseaWeightMessage;

	private Button nextButton;
	/**
	 * The host activity, set in onActivityCreated only if it implements CartViewListener. It stays
	 * null otherwise, and hideLoading then does nothing.
	 */
	private CartViewListener listener;
	/**
	 * Taken from the host in onAttach and handed to ShippingView.setup each time the shipping rows
	 * are pushed; it stays null if the host is not a ShoppingCartActivity.
	 */
	private ShopShipping selectedShipping;

	/**
	 * Runs before onCreate and onResume, so selectedShipping is in place before the presenter
	 * first pushes shipping rows.
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		if (activity instanceof ShoppingCartActivity) {
			this.selectedShipping = ((ShoppingCartActivity) activity).shippingInfo;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The helper wraps ShoppingCartStore.getInstance(), the same singleton the presenter's
		// onResume reads its data source from, so both see one cart state.
		this.presenter = new CheckoutAndDeliveryPresenter(this, new ShoppingCartCheckoutHelper(ShoppingCartStore.getInstance()));
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.shoppingcart_checkout_delivery, container, false);

		this.progressBar = v.findViewById(R.id.shoppingcart_checkout_and_delivery_progressbar);
		this.checkoutView = v.findViewById(R.id.shoppingcart_checkout_view);
		this.shippingView = v.findViewById(R.id.shoppingcart_shipping_view);
		this.summaryLayout = v.findViewById(R.id.shoppingcart_shipping_summary);
		
		this.messageView = v.findViewById(R.id.shoppingcart_display_message);
		this.nextButton = v.findViewById(R.id.shoppingcart_shipping_bottom);

		this.overseaSummary = v.findViewById(R.id.shoppingcart_oversea_summary);
		// These two text views are looked up inside overseaSummary rather than the root, so they
		// belong to that block.
		this.overseaAreaMessage = this.overseaSummary.findViewById(R.id.shoppingcart_oversea_summary_area_msg);
		this.overseaWeightMessage = this.overseaSummary.findViewById(R.id.shoppingcart_oversea_summary_weight_msg);
		
		// Passes the next-step color for both color arguments of the tint helper.
		Drawable drawable = ThemeTintHelper.tintDrawableResource(
				com.torlanix.R.drawable.bg_round_corner_submit_btn,
				TorlaNixApp.getResources().getColor(com.torlanix.R.color.shoppingcart_use_next_step),
				TorlaNixApp.getResources().getColor(com.torlanix.R.color.shoppingcart_use_next_step));
		this.nextButton.setBackground(drawable);

		this.nextButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Starts checkout submission. The presenter may stop early with a not-installed
				// dialog for wallet pay types.
				CheckoutAndDeliveryFragment.this.presenter.goToNextStep();
			}
		});

		this.checkoutView.setOnCheckoutViewItemClickListener(new CheckoutView.OnCheckoutItemClickListener() {
			@Override
			public void onItemClick(int position) {
				CheckoutAndDeliveryFragment.this.presenter.selectPayType(position);
			}

			@Override
			public void onItemDetailClick(PayTypeItem item) {
				// The detail link opens installment info for the item's installment type and does
				// not change the selection.
				ExternalLinks.openInstallmentInfo(getActivity(), item.payType.getInstallmentType());
			}
		});

		this.shippingView.setOnShippingViewItemClickListener(new ShippingView.OnShippingItemClickListener() {
			@Override
			public void onItemRemoved(int position) {
				AnalyticsTracker.trackTriple(getString(com.torlanix.R.string.ga_shoppingcart_checkout_and_delivery),
						getString(com.torlanix.R.string.ga_btn_press), getString(com.torlanix.R.string.ga_shoppingcart_other_option));
				// Logs the other-option press, then hands the position to the scheme navigator
				// rather than the presenter, so no store change happens here.
				SchemeNavigator.openShoppingCartDeliveryOtherOption(getActivity(), position);
			}

			@Override
			public void onFirstItemClick(int position) {
				// A group tap selects a shipping group by position. The option tap below instead
				// maps the position back through the presenter's last shipping rows to a delivery
				// type.
				CheckoutAndDeliveryFragment.this.presenter.selectShippingType(position);
			}

			@Override
			public void onItemSelected(int position) {
				CheckoutAndDeliveryFragment.this.presenter.selectShippingOption(position);
			}
		});

		return v;
	}

	/**
	 * Reached when submission returns an alert result, or from the retry dialog's continue button.
	 * Logs the page view and both click counts, then opens the next fragment with result.Data as
	 * its URL argument; for example, payClickCount 3 fills the pay click-times format with 3.
	 */
	@Override
	public void goToPaymentPage(ReturnCode result, String pageTitle, int payClickCount, int shippingClickCount) {
		AnalyticsTracker.trackPageView(getActivity(), pageTitle);
		AnalyticsTracker.trackTriple(getString(com.torlanix.R.string.ga_shoppingcart_payment_and_delivery_category), getString(com.torlanix.R.string.ga_btn_press), String.format(getString(com.torlanix.R.string.ga_shoppingcart_pay_click_times), payClickCount));
		AnalyticsTracker.trackTriple(getString(com.torlanix.R.string.ga_shoppingcart_payment_and_delivery_category), getString(com.torlanix.R.string.ga_btn_press), String.format(getString(com.torlanix.R.string.ga_shoppingcart_delivery_click_times), shippingClickCount));
		AnalyticsTracker.trackTriple(getString(com.torlanix.R.string.ga_shoppingcart_checkout_and_delivery),
				getString(com.torlanix.R.string.ga_btn_press), getString(com.torlanix.R.string.ga_shoppingcart_checkout_and_delivery_nextstep));
		Bundle args = new Bundle();
		args.putString("com.torlanix.extra.url", result.Data);

		Fragment fragment;
		// When web payment is enabled, PaymentWebFragment is used. Otherwise PayReadyFragment is
		// used and also gets a flag to reinit cookies with the ad-tracking id.
		if (AppConfig.getInstance().isWebPaymentEnabled) {
			fragment = new PaymentWebFragment();
		} else {
			fragment = new PayReadyFragment();
			args.putBoolean("reinit.cookie.with.adtrack.id", true);
		}

		fragment.setArguments(args);
		// Uses the navigator's add-stack mode to place the new fragment in the cart content frame.
		FragmentNavigator navigator = FragmentNavigator.create().useAddStack();
		navigator.fragment = fragment;
		navigator.containerId = R.id.shoppingcart_content_frame;
		navigator.init(getActivity());

	}

	/**
	 * Asks the host to reload through CartViewListener.onReload; the pageTitle argument is not
	 * read. Several dialogs below use this as their dismissal action.
	 */
	@Override
	public void hideLoading(String pageTitle) {
		if (this.listener != null) {
			this.listener.onReload();
		}
	}


	/**
	 * Warning result: shows the server message with a single continue button. That button proceeds
	 * to the payment page with the same result, title and counts.
	 */
	@Override
	public void showRetryDialog(final ReturnCode result, final String pageTitle, final int payClickCount, final int shippingClickCount) {
		String message = result.Message;

		DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int i) {
				goToPaymentPage(result, pageTitle, payClickCount, shippingClickCount);
			}
		};

		DialogHelper.showAlertDialog(getActivity(), null, message,
				getString(R.string.shoppingcart_continue), listener, null, null, null);

	}

	/**
	 * Failure result: shows the message with OK, and OK reloads through hideLoading.
	 */
	@Override
	public void showErrorDialog(ReturnCode result) {
		showAlert(result.Message, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int i) {
				hideLoading("");
			}
		});
	}

	@Override
	public void setPayTypes(List<PayTypeItem> payTypes) {
		this.checkoutView.setupData(payTypes);
	}

	@Override
	public void setProgressVisible(boolean visible) {
		if (visible) {
			this.progressBar.setVisibility(View.VISIBLE);
		} else {
			this.progressBar.setVisibility(View.GONE);
		}
	}

	/**
	 * Sets the title and logs checkout progress step 2 on every start, so coming back to this
	 * screen logs it again.
	 */
	@Override
	public void onStart() {
		super.onStart();
		this.setActionBarTitleRes(R.string.shoppingcart_checkout_and_delivery);
		AnalyticsTracker.trackStringEvent(getString(com.torlanix.R.string.ga_shoppingcart_checkout_and_delivery_page));
		AnalyticsTracker.trackView(getString(R.string.fa_shopping_cart), null, null);
		AnalyticsTracker.trackCheckoutProgress(2, getString(R.string.fa_confirm_cart_list));
	}

	/**
	 * Loading happens here rather than in onCreateView, so the lists are brought up to date each
	 * time the screen returns to the front.
	 */
	@Override
	public void onResume() {
		super.onResume();
		this.presenter.onResume();

	}

	/**
	 * Paired with onResume: clears the presenter's subscriptions and disposables while the screen
	 * is not visible.
	 */
	@Override
	public void onStop() {
		super.onStop();
		this.presenter.release();
	}

	/**
	 * Click counters survive stop and resume and are cleared only when the view is torn down.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		this.presenter.resetClickCounts();
	}

	/**
	 * Attaches the host as buy-extra provider before the first onResume; the presenter's release
	 * clears that provider's subscriptions. refreshView here only sends the cart to analytics.
	 */
	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		FragmentActivity activity = getActivity();

		if (activity instanceof ShoppingCartBuyExtraProvider) {
			this.presenter.attachView((ShoppingCartBuyExtraProvider) activity);
		}

		if (activity instanceof CartViewListener) {
			this.listener = (CartViewListener) activity;
		}

		this.presenter.refreshView();
	}

	private void showAlert(String message, DialogInterface.OnClickListener listener) {
		DialogHelper.showAlertDialog(this.getActivity(), null, message,
				getString(com.torlanix.R.string.ok), listener, null, null, null);
	}

	/**
	 * A null or empty message hides the view instead of showing a blank line.
	 */
	@Override
	public void setDisplayMessage(String message) {
		if (message == null || message.isEmpty()) {
			this.messageView.setVisibility(View.GONE);
		} else {
			this.messageView.setText(message);
			this.messageView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * The rows come from the presenter; the host's selectedShipping is passed along with them.
	 */
	@Override
	public void setShippingTypes(List<ShippingTypeItem> shippingItems) {
		this.shippingView.setup(shippingItems, selectedShipping);
	}


	/**
	 * The OK listener is empty, so the dialog just closes and, unlike showErrorDialog, no reload
	 * follows.
	 */
	@Override
	public void showMessage(String message) {
		DialogInterface.OnClickListener onConfirmListener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		};

		this.showAlert(message, onConfirmListener);
	}

	/**
	 * The presenter passes the server message in pageTitle, and it becomes the dialog text. OK
	 * reloads through hideLoading, and the go-home neutral button opens an external link.
	 */
	@Override
	public void showGoHomeDialog(String pageTitle) {
		DialogInterface.OnClickListener onConfirmListener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				hideLoading("");
			}
		};

		DialogInterface.OnClickListener onNeutralListener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				ExternalLinks.openExternalLink(getActivity());

			}
		};

		String message = pageTitle;
		String positive = getString(com.torlanix.R.string.ok);
		String neutral = getString(R.string.shoppingcart_go_home);

		DialogHelper.showAlertDialog(this.getActivity(), null, message,
				positive, onConfirmListener, neutral, onNeutralListener, null);
	}

	/**
	 * Only the Oversea shipping group fills the area and weight lines, and any other group hides
	 * that block. summaryLayout is set up either way.
	 */
	@Override
	public void setSummary(ShoppingCartData shoppingcartData) {
		if (shoppingcartData.getSelectedCheckoutShippingTypeGroup().getShippingProfileTypeDef().equals(ShippingType.Oversea.name())) {
			this.overseaAreaMessage.setText(shoppingcartData.getSelectedShippingArea().getName());
			// stripTrailingZeros then toPlainString prints the weight without padding or exponent.
			// For example, 1.500 becomes 1.5, and 10.00 becomes 10 rather than 1E+1.
			this.overseaWeightMessage.setText(getString(R.string.shoppingcart_oversea_weight_msg, shoppingcartData.getTotalWeight().stripTrailingZeros().toPlainString()));
			this.overseaSummary.setVisibility(View.VISIBLE);
		} else {
			this.overseaSummary.setVisibility(View.GONE);
		}
		this.summaryLayout.setup(shoppingcartData);
	}

	@Override
	public void trackShoppingCart(ShoppingCartV4 cart) {
		AnalyticsTracker.trackCheckoutStepTwo(cart);
	}

	/**
	 * Shown when the checkout request fails; the back button reloads through hideLoading.
	 */
	@Override
	public void showApiError() {
		DialogHelper.showSingleButtonDialog(getContext(),
        getString(R.string.shoppingcart_step2_api_error_message),
        false,
        getString(R.string.dialog_back_btn),
        new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            hideLoading("");
          }
        });
	}

	/**
	 * Asks PackageUtils whether the named package is at least the given version; the presenter
	 * calls this for wallet pay types before submitting.
	 */
	@Override
	public boolean validateInput(String expectedPackName, int expectedMinVersion) {
		return PackageUtils.isPackageVersionAtLeast(
				getContext(), expectedPackName, expectedMinVersion);
	}

	/**
	 * The dialog is not cancelable, so the user must pick a button. Confirm opens the external
	 * link and then a market URI for the package; cancel only closes the dialog.
	 */
	@Override
	public void showThirdPartyNotInstalled(String certainPaySystem, final String certainPayPackageName) {
		AlertDialog dialog = new AlertDialog.Builder(getContext())
				.setMessage(String.format(getString(R.string.shoppingcart_third_party_not_install_message, certainPaySystem)))
				.setPositiveButton(getString(R.string.shoppingcart_third_party_not_install_confirm), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						ExternalLinks.openExternalLink(getContext());
						// The package name comes from AppConfig via the presenter and is put into
						// a market details URI.
						Uri uri = Uri.parse("market://details?id=" + certainPayPackageName);
						Intent intent = new Intent(Intent.ACTION_VIEW, uri);
						getContext().startActivity(intent);
					}
				})
				.setNegativeButton(getString(R.string.shoppingcart_third_party_not_install_cancel), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						return;
					}
				})
				.setCancelable(false)
				.show();


		// Button colors are set after show(), because AlertDialog.getButton returns null until the
		// dialog is shown.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(CmsColorSettings.getInstance().getRegularBlue(getContext().getResources().getColor(UiResources.Colors.ui_default)));
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(CmsColorSettings.getInstance().getRegularBlue(getContext().getResources().getColor(UiResources.Colors.ui_default)));
	}
}
