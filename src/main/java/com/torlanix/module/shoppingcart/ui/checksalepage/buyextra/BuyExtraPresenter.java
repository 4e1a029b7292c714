/*
 * Controls the buy-extra section: it loads data through BuyExtraApi, shows and binds the view when
 * the result is selected, and reports analytics for item impressions. The list view and its
 * adapter call back into it to add impressions and to report how far the user has scrolled. The
 * view, buyExtraView and source fields are public and set from outside; view must be set before a
 * selected result arrives.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.buyextra;

import android.app.Activity;

import com.torlanix.AppResources;
import com.torlanix.analytics.AnalyticsTracker;
import com.torlanix.analytics.ImpressionTracker;
import com.torlanix.base.utils.navigator.pagetype.PageType;
import com.torlanix.data.model.shoppingcart.buyextra.BuyExtraData;
import com.torlanix.data.model.shoppingcart.buyextra.SalePage;
import com.torlanix.ui.AddShoppingCartButton;

public final class BuyExtraPresenter implements BuyExtraComponent {

    //buy extra data
    public BuyExtraData data;
    public boolean selected;

    //analytics
    public String source;
    /**
     * Starts at -1 so that even a first report of position 0 counts as progress.
     */
    public int maxPosition = -1;
    /**
     * Ensures trackItemList fires only once for this presenter, on the first impression.
     */
    private boolean tracked = false;

    //view
    public BuyExtraView buyExtraView;
    public BuyExtraScreen view;
    public BuyExtraListenerRegistry listenerRegistry;
    public final Activity activity;
    private final BuyExtraApi api;
    private final ImpressionTracker<SalePage> salePageListener;

    public BuyExtraPresenter(
            Activity activity,
            ImpressionTracker<SalePage> salePageListener,
            BuyExtraApi api,
            BuyExtraListenerRegistry listenerRegistry) {

        this.activity = activity;
        this.salePageListener = salePageListener;
        this.api = api;
        this.listenerRegistry = listenerRegistry;
    }

    public void loadBuyExtra() {
        api.loadBuyExtra(new BuyExtraCallback() {
            @Override
            public void onResult(BuyExtraData result, boolean selected) {
                data = result;
                BuyExtraPresenter.this.selected = selected;
                // Data and selected are stored on every result, but only a selected result shows
                // the section and binds the list; buyExtraView is optional.
                if (BuyExtraPresenter.this.selected) {
                    view.show();
                    if (buyExtraView != null) {
                        buyExtraView.bindData(result);
                    }
                }
            }
        });
    }

    /**
     * False until a load has returned usable data, because unselected results store null.
     */
    public boolean hasData() {
        return data != null;
    }

    @Override
    public AddShoppingCartButton.AddCartAction createAddButtonConfig() {
        return new AddShoppingCartButton.AddCartAction.ShoppingCartBuyExtraAction();
    }

    @Override
    public void updateMaxPosition(int lastVisiblePos) {
        // Keeps the largest position reported so far; reports of 2, 5 and then 3 leave maxPosition
        // at 5.
        if (lastVisiblePos > maxPosition) {
            maxPosition = lastVisiblePos;
        }
    }

    @Override
    public void addSalePageView(SalePage salePage, int position) {
        if (!tracked) {
            tracked = true;
            // The item-list event reads data's title, so impressions must not arrive before data
            // is loaded.
            AnalyticsTracker.trackItemList(
                    activity.getString(AppResources.StringIds.fa_shopping_cart),
                    source,
                    data.getTitle());
        }
        // The impression tracker decides when an item counts as newly seen and then calls
        // onNewItemView.
        salePageListener.track(salePage, position, new ImpressionTracker.ImpressionListener() {
            @Override
            public void onNewItemView(Object item, int position) {
                SalePage salePage = (SalePage) item;
                String salePageId = String.valueOf(salePage.getId());
                String salePageTitle = salePage.getTitle();
                AnalyticsTracker.trackImpression(
                        salePageId,
                        salePageTitle,
                        position,
                        PageType.BuyExtra.getLabel(activity));
                // The content event uses a 1-based index, so position 0 is sent as 1, while
                // trackImpression gets the raw position.
                AnalyticsTracker.trackItemListContent(position + 1, salePageId, salePageTitle);
            }
        });
    }

    @Override
    public void openSalePage(SalePage salePage) {
        BuyExtraListenerRegistry.openSalePage(activity, salePage);
    }

    @Override
    public void dismissListeners() {
        listenerRegistry.notifyDismissed();
    }

    @Override
    public boolean canShowItems() {
        // Always true in this implementation.
        return true;
    }
}
