/*
 * Turns pay and shipping selections into store changes followed by a fresh checkout request. It
 * pushes the resulting cart back to the view as pay rows, shipping rows, a display message and a
 * summary. Each select method counts the click and updates ShoppingCartStore through the helper.
 * It then redraws the affected list from the cart it read before the change and calls fetchCart,
 * whose result code decides between a full redraw and a dialog. onResume chooses the start-up path
 * from the store's data source, and goToNextStep checks the wallet app before submitting checkout.
 */
package com.torlanix.module.shoppingcart.ui.checkoutanddelivery;

import com.torlanix.base.config.AppConfig;
import com.torlanix.cart.checkout.ShoppingCartStore;
import com.torlanix.data.ApiResultCode;
import com.torlanix.data.model.apiresponse.ReturnCode;
import com.torlanix.data.model.shoppingcart.v4.DeliveryTypeList;
import com.torlanix.data.model.shoppingcart.v4.DisplayPayTypeList;
import com.torlanix.data.model.shoppingcart.v4.DisplayShippingTypeList;
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4;
import com.torlanix.data.model.shoppingcart.v4.StatisticsTypeDef;
import com.torlanix.cart.checkout.ShippingType;
import com.torlanix.data.option.PaymentOption;
import com.torlanix.module.shoppingcart.listener.CartErrorListener;
import com.torlanix.module.shoppingcart.ui.ShoppingCartBuyExtraProvider;

import java.util.ArrayList;
import java.util.List;

public final class CheckoutAndDeliveryPresenter implements CheckoutAndDeliveryContract.CheckoutAndDeliveryPresenterContract {

	/**
	 * Holds the store, the request disposables and the buy-extra provider; this class reads and
	 * writes those fields directly.
	 */
	private final ShoppingCartCheckoutHelper cartInteractor;

	final CheckoutAndDeliveryContract.CheckoutAndDeliveryViewContract view;
	/**
	 * Counted per tap and reset from the view's onDestroyView; they reach the view only through
	 * the payment and retry callbacks.
	 */
	int payClickCount = 0;
	int shippingClickCount = 0;
	/** The shipping rows last shown, so a tapped row can be turned back into its delivery type. */
	private List<ShippingTypeItem> shippingItems = new ArrayList<ShippingTypeItem>();

	public CheckoutAndDeliveryPresenter(CheckoutAndDeliveryContract.CheckoutAndDeliveryViewContract view, ShoppingCartCheckoutHelper cartInteractor) {
		this.view = view;
		this.cartInteractor = cartInteractor;
	}

	/**
	 * Called from the view's onStop. Clearing the CompositeDisposable disposes the pending
	 * requests so their callbacks no longer reach the view.
	 */
	@Override
	public void release() {
		this.cartInteractor.buyExtraProvider.clearSubscriptions();
		this.cartInteractor.requestHelper.compositeDisposable.clear();
	}

	@Override
	public void resetClickCounts() {
		payClickCount = 0;
		shippingClickCount = 0;
	}

	@Override
	public void selectShippingType(int position) {
		shippingClickCount++;
		ShoppingCartV4 cart = cartInteractor.store.getCartV4();
		// The list is redrawn at once from the cart object read before selectShippingGroup. The
		// server's cart replaces it only if fetchCart returns API5011.
		cartInteractor.store.selectShippingGroup(position);
		showShippingTypes(cart);
		fetchCart();
	}

	@Override
	public void selectShippingOption(int index) {
		shippingClickCount++;
		ShoppingCartV4 cart = cartInteractor.store.getCartV4();
		// Maps the tapped index back through shippingItems, so it must fall within the rows last
		// shown. An Oversea row holds exactly one delivery type, so get(0) is that row's own
		// option; for other rows it is the group's first option.
		cartInteractor.store.selectDeliveryType(shippingItems.get(index).shippingType.getDeliveryTypeLists().get(0).getId().intValue());
		showShippingTypes(cart);
		fetchCart();
	}

	/**
	 * Puts the host activity on the helper; release later clears its subscriptions.
	 */
	@Override
	public void attachView(ShoppingCartBuyExtraProvider shoppingCartPresenter) {
		this.cartInteractor.buyExtraProvider = shoppingCartPresenter;
	}

	@Override
	public void selectPayType(int position) {
		payClickCount++;
		ShoppingCartV4 data = cartInteractor.store.getCartV4();
		cartInteractor.store.selectPayType(position);
		showPayTypes(data);
		fetchCart();
	}

	/**
	 * Shows the spinner and requests checkout, hiding the spinner on both success and error.
	 * API5011 redraws the whole cart, API5012 shows the message in a plain dialog and API5019 in
	 * the go-home dialog; any other code just hides the spinner.
	 */
	private void fetchCart() {
		view.setProgressVisible(true);
		cartInteractor.requestCheckout(new ShoppingCartCheckoutHelper.CartLoadedListener() {
			@Override
			public void onCartLoaded(ShoppingCartV4 result) {
				view.setProgressVisible(false);
				ApiResultCode apiResultCode = ApiResultCode.fromCode(result.getReturnCode());
				switch (apiResultCode) {
					case API5011: {
						showCart(result);
						break;
					}
					case API5012: {
						view.showMessage(result.getMessage());
						break;
					}
					case API5019: {
						view.showGoHomeDialog(result.getMessage());
						break;
					}
				}
			}
		}, new CartErrorListener() {
			@Override
			public void onError() {
				view.setProgressVisible(false);
				view.showApiError();
			}
		});
	}

	/**
	 * Runs on every resume. GetShoppingCart asks the host to reload, and FromJson redraws from the
	 * stored cart without a request. Calculate first switches the store to FromJson and then
	 * fetches, so a later resume redraws from the stored cart instead of fetching again.
	 */
	@Override
	public void onResume() {
		ShoppingCartStore.DataSource dataSource = ShoppingCartStore.getInstance().getDataSource();
		switch (dataSource) {
			case GetShoppingCart: {
				this.view.hideLoading("");
				break;
			}
			case Calculate: {
				cartInteractor.store.setDataSource(ShoppingCartStore.DataSource.FromJson);
				fetchCart();
				break;
			}
			case FromJson: {
				ShoppingCartV4 cartData = this.cartInteractor.store.getCartV4();
				showCart(cartData);
				break;
			}
		}
	}

	/**
	 * Only sends the current cart to analytics; drawing waits for onResume.
	 */
	@Override
	public void refreshView() {
		ShoppingCartV4 cart = getCart();
		this.view.trackShoppingCart(cart);
	}

	private ShoppingCartV4 getCart() {
		return this.cartInteractor.store.getCartV4();
	}

	/**
	 * Order: display message, pay rows, shipping rows (which also replace shippingItems), then the
	 * summary.
	 */
	void showCart(ShoppingCartV4 cart) {
		this.view.setDisplayMessage(cart.getShoppingCartData().getCheckoutType().getDisplayMessage());

		this.showPayTypes(cart);
		this.showShippingTypes(cart);
		this.view.setSummary(cart.getShoppingCartData());
	}


	/**
	 * Builds one row per displayed pay type, marking a row selected when it matches the cart's
	 * selected pay group.
	 */
	private void showPayTypes(ShoppingCartV4 result) {
		List<PayTypeItem> resultList = new ArrayList<PayTypeItem>();

		List<DisplayPayTypeList> payTypeList = result.getShoppingCartData().getCheckoutType().getDisplayPayTypeList();
		DisplayPayTypeList selectPayTypeList = result.getShoppingCartData().getSelectedCheckoutPayTypeGroup();

		for (DisplayPayTypeList item : payTypeList) {

			PayTypeItem payTypeItem = new PayTypeItem(item);

			if (isSamePayType(selectPayTypeList, item)) {
				payTypeItem.selected = true;
			} else {
				payTypeItem.selected = false;
			}
			resultList.add(payTypeItem);
		}

		view.setPayTypes(resultList);

	}

	/**
	 * Oversea groups are flattened into one row per delivery type. Each such row wraps a new group
	 * carrying that type's fee, marked not recommended, with the type's own isSelected flag. Other
	 * groups give one row each, marked through isSameShippingType. Example: an Oversea group with
	 * two delivery types followed by one other group yields three rows, with the two Oversea rows
	 * first.
	 */
	private void showShippingTypes(ShoppingCartV4 result) {
		List<ShippingTypeItem> resultList = new ArrayList<ShippingTypeItem>();
		List<DisplayShippingTypeList> shippingList = result.getShoppingCartData().getCheckoutType().getDisplayShippingTypeList();
		DisplayShippingTypeList selectShippingList = result.getShoppingCartData().getSelectedCheckoutShippingTypeGroup();

		for (DisplayShippingTypeList item : shippingList) {
			if (ShippingType.fromName(item.getShippingProfileTypeDef()) == ShippingType.Oversea) {

				for (DeliveryTypeList deliveryType : item.getDeliveryTypeLists()) {
					DisplayShippingTypeList container = new DisplayShippingTypeList();
					container.setShippingProfileTypeDef(deliveryType.getShippingProfileTypeDef());
					container.setTotalFee(deliveryType.getFee());
					container.setIsRecommand(false);

					List<DeliveryTypeList> deliveryTypeList = new ArrayList<DeliveryTypeList>();
					deliveryTypeList.add(deliveryType);
					container.setDeliveryTypeLists(deliveryTypeList);

					ShippingTypeItem shippingTypeItem = new ShippingTypeItem(container);
					shippingTypeItem.selected = deliveryType.getIsSelected();
					resultList.add(shippingTypeItem);
				}

				continue;
			}

			ShippingTypeItem shippingTypeItem = new ShippingTypeItem(item);

			if (isSameShippingType(selectShippingList, item)) {
				shippingTypeItem.selected = true;
			} else {
				shippingTypeItem.selected = false;
			}

			resultList.add(shippingTypeItem);
		}

		// Kept so selectShippingOption resolves a tapped index against the same rows the view
		// shows.
		shippingItems = resultList;
		view.setShippingTypes(resultList);
	}


	/**
	 * 確認付款方式已正確
	 */
	private static boolean isSamePayType(DisplayPayTypeList dataA, DisplayPayTypeList dataB) {
		String defInCart = dataA.getStatisticsTypeDef();

		// Pay types first match on statistics type. For CreditCardInstallment the installment type
		// ids must also match, so installment entries with different ids are different rows.
		if (!dataA.getStatisticsTypeDef().equals(dataB.getStatisticsTypeDef())) {
			return false;
		} else {
			if (!defInCart.equals(PaymentOption.CreditCardInstallment.name())) {
				return true;
			} else {
				if (dataA.getInstallmentType().getId() == dataB.getInstallmentType().getId()) {
					return true;
				} else {
					return false;
				}
			}
		}
	}

	/**
	 * 確認配送方式已正確
	 */
	private static boolean isSameShippingType(DisplayShippingTypeList dataA, DisplayShippingTypeList dataB) {
		if (!dataA.getShippingProfileTypeDef().equals(dataB.getShippingProfileTypeDef())) {
			return false;
		} else {
			// A null shipping area on the selected group matches any row of the same profile type;
			// otherwise the area ids must be equal.
			if (dataA.getShippingAreaId() == null) {
				return true;
			} else if (dataA.getShippingAreaId().equals(dataB.getShippingAreaId())) {
				return true;
			} else {
				return false;
			}
		}
	}


	/**
	 * Reads the selected pay group from the stored cart. If StatisticsTypeDef.from returns null,
	 * the method returns before any check or request.
	 */
	@Override
	public void goToNextStep() {
		DisplayPayTypeList selectPayType = this.getCart().getShoppingCartData().getSelectedCheckoutPayTypeGroup();
		StatisticsTypeDef payTypeDef = StatisticsTypeDef.from(selectPayType.getStatisticsTypeDef());
		String payName = this.getCart().getShoppingCartData().getSelectedCheckoutPayTypeGroup().getDisplayName();

		if (payTypeDef == null) {
			return;
		}

		String certainPaySystemPackageName = null;
		int certainPaySystemExpectedVersion = 0;

		// JKOPay, PXPay and LinePay take a package name and minimum version from AppConfig. Every
		// other pay type leaves the package null, which skips the app check below.
		switch (payTypeDef) {
			case JKOPay: {
				certainPaySystemPackageName = AppConfig.getInstance().getPackageName(AppConfig.getJkoPayConfig());
				certainPaySystemExpectedVersion = AppConfig.getInstance().getMinSupportVersion(AppConfig.getJkoPayConfig());
				break;
			}
			case PXPay: {
				certainPaySystemPackageName = AppConfig.getInstance().getPackageName(AppConfig.getPxPayConfig());
				certainPaySystemExpectedVersion = AppConfig.getInstance().getMinSupportVersion(AppConfig.getPxPayConfig());
				break;
			}
			case LinePay: {
				certainPaySystemPackageName = AppConfig.getInstance().getPackageName(AppConfig.getLineConfig());
				certainPaySystemExpectedVersion = AppConfig.getInstance().getMinSupportVersion(AppConfig.getLineConfig());
				break;
			}
		}

		// A wallet pay type whose app fails validateInput gets the not-installed dialog, and
		// nothing is submitted.
		if (certainPaySystemPackageName != null && !view.validateInput(certainPaySystemPackageName, certainPaySystemExpectedVersion)) {
			view.showThirdPartyNotInstalled(payName, certainPaySystemPackageName);
			return;
		}

		// On alert the payment page opens, on success hideLoading reloads, on warning the retry
		// dialog shows, and on failure the error dialog shows. The click counts are read at the
		// moment the callback fires.
		cartInteractor.submitCheckout(new ShoppingCartCheckoutHelper.CheckoutResultListener() {
			@Override
			public void onAlert(ReturnCode result, String pageTitle) {
				view.goToPaymentPage(result, pageTitle, payClickCount, shippingClickCount);
			}

			@Override
			public void onSuccess() {
				view.hideLoading("");
			}

			@Override
			public void onWarning(ReturnCode result, String pageTitle) {
				view.showRetryDialog(result, pageTitle, payClickCount, shippingClickCount);
			}

			@Override
			public void onFailure(ReturnCode result) {
				view.showErrorDialog(result);
			}
		});
	}
}
