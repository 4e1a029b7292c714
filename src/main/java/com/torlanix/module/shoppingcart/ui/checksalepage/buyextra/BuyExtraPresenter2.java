package com.torlanix.module.shoppingcart.ui.checksalepage.buyextra;

import android.app.Activity;

import androidx.annotation.VisibleForTesting;

import com.torlanix.AppResources;
import com.torlanix.analytics.AnalyticsTracker;
import com.torlanix.analytics.ImpressionTracker;
import com.torlanix.base.utils.navigator.pagetype.PageType;
import com.torlanix.data.model.shoppingcart.buyextra.BuyExtraData;
import com.torlanix.data.model.shoppingcart.buyextra.SalePage;
import com.torlanix.ui.AddShoppingCartButton;

/**
 * Provides management of buy extra module.
 */
public final class BuyExtraPresenter2 implements BuyExtraComponent {

	/**
	 * The max last position in current shown recommendations.
	 */
	private int lastVisiblePosition = -1;

	/**
	 * Makes sure the item-list event is logged only once for each presenter, however many cards
	 * are added.
	 */
	private boolean hasLoggedAdd = false;

	/**
	 * The activity which contains buy extra view.
	 */
	public final Activity activity;

	/**
	 * The presented view of the buy extra module.
	 */
	public BuyExtraView2 view;

	/**
	 * The view adaptor which is used to track the sales page.
	 */
	private final ImpressionTracker<SalePage> salePageAdapter;

	/**
	 * The buy extra data received from the data source.
	 */
	@VisibleForTesting
	public BuyExtraData buyExtraData;

	/**
	 * Indicate to show recommended sales page list.
	 */
	@VisibleForTesting
	public boolean hasBuyExtraData;

	/**
	 * Indicate to check out the amount threshold.
	 */
	public double amountDiff;

	/**
	 * The handler to communicate with the shopping cart.
	 */
	public BuyExtraListenerRegistry cartController;

	/**
	 * The handler to communicate with module owner.
	 */
	public BuyExtraListener listener;

	/**
	 * The data source of the buy extra module.
	 */
	private final BuyExtraApi dataLoader;

	//region, public methods

	/**
	 * Initializes a new instance of the {@link BuyExtraPresenter2} class.
	 *
	 * @param activity       The host of the module.
	 * @param salePageAdapter The view adaptor instance that is used to track the sales page.
	 * @param dataLoader     The instance that loads buy extra data.
	 * @param cartController The instance that handles the movement between the shopping cart
	 *                       and the checkout page.
	 */
	public BuyExtraPresenter2(Activity activity,
							 ImpressionTracker<SalePage> salePageAdapter,
							 BuyExtraApi dataLoader,
							 BuyExtraListenerRegistry cartController) {
		this.activity = activity;
		this.salePageAdapter = salePageAdapter;
		this.dataLoader = dataLoader;
		this.cartController = cartController;
	}

	/**
	 * Load buy extra data to the module.
	 */
	public void loadBuyExtraData() {
		// The result may arrive before the view is attached. In that case the data is stored and
		// refreshView can bind it later.
		dataLoader.loadRecommendedBuyExtra(new BuyExtraCallback() {
			@Override
			public void onResult(BuyExtraData data, boolean hasBuyExtraData) {

				BuyExtraPresenter2.this.buyExtraData = data;
				BuyExtraPresenter2.this.hasBuyExtraData = hasBuyExtraData;
				if (BuyExtraPresenter2.this.hasBuyExtraData) {
					// listener must be set before data arrives, or this call fails.
					listener.hasData();
					if (BuyExtraPresenter2.this.view != null) {
						BuyExtraPresenter2.this.view.bind(data, amountDiff);
					}

				}
			}
		});
	}

	/**
	 * Refresh the buy extra view with the current data.
	 */
	public void refreshView() {
		if (view != null) {
			view.bind(buyExtraData, amountDiff);
		}
	}

	/**
	 * Reports whether any result was received, even one whose flag was false.
	 */
	public boolean hasData() {
		return buyExtraData != null;
	}

	//endregion

	//region, overridden methods

	@Override
	public AddShoppingCartButton.AddCartAction createAddButtonConfig() {
		return new AddShoppingCartButton.AddCartAction.ShoppingCartThresholdAction();
	}

	@Override
	public void updateMaxPosition(final int position) {
		// Keeps the largest position seen, so scrolling back never lowers it. For example,
		// positions 3, then 1, then 5 leave 5.
		if (position > lastVisiblePosition) {
			lastVisiblePosition = position;
		}
	}

	@Override
	public void addSalePageView(final SalePage salePage, final int position) {

		if (!hasLoggedAdd) {
			hasLoggedAdd = true;
			// Reads buyExtraData, so the data has to be loaded before the first card is added.
			AnalyticsTracker.trackItemList(
					activity.getString(AppResources.StringIds.fa_shopping_cart),
					activity.getString(AppResources.StringIds.fa_shopping_cart_module1),
					buyExtraData.getTitle());
		}

		salePageAdapter.trackItemView(
				salePage,
				position ,
				new ImpressionTracker.OnNewItemViewListener() {
					@Override
					public void onNewItemView(Object item, int position) {

						SalePage salePage = (SalePage) item;
						String id = String.valueOf(salePage.getId());
						String name = salePage.getTitle();
						AnalyticsTracker.trackImpression(
								id,
								name,
								position,
								PageType.BuyExtra.getLabel(activity));
						// Impressions use the zero-based position, while the item-list content
						// uses position + 1.
						AnalyticsTracker.trackItemListContent(position + 1, id, name);
					}
				});
	}

	@Override
	public void openSalePage(SalePage sale) {
		BuyExtraListenerRegistry.openSalePage(activity, sale);
	}

	@Override
	public void dismissListeners() {
		cartController.notifyDismissed();
	}

	@Override
	public boolean canShowItems() {
		// Items can be shown only when there is no amount difference left. The check is an exact
		// comparison with 0.0.
		return amountDiff == 0.0;
	}

	//endregion
}
