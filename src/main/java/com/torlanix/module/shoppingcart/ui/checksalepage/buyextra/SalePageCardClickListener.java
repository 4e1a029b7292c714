/*
 * One instance is attached to each of the card's image, name, price and suggested-price views; on
 * a tap it reads the card's current salePage and position, sends two analytics events, then asks
 * the card's component to open that sale page.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.buyextra;

import android.view.View;

import com.torlanix.AppResources;
import com.torlanix.analytics.AnalyticsTracker;
import com.torlanix.base.utils.navigator.pagetype.PageType;

/**
 * Click handler that opens the card's sale page. It tracks the click twice, first with a one-based
 * index and then with the zero-based position.
 */
final class SalePageCardClickListener implements View.OnClickListener {

    /**
     * The card's package-private fields are read directly, so the card's bind and
     * setBuyExtraComponent must have run before a tap.
     */
    final SalePageCardView buyExtraView;

    SalePageCardClickListener(SalePageCardView buyExtraView) {
        this.buyExtraView = buyExtraView;
    }

    @Override
    public void onClick(View v) {
        // Reads the view's salePage, which must be non-null when the click happens.
        int indexInSalePageList = buyExtraView.position + 1;
        // For the card at position 2 this action carries 3, while trackProductClick below sends 2.
        AnalyticsTracker.trackTriple(
                buyExtraView.getContext().getString(AppResources.StringIds.ga_navibar_action_shoppingcart),
                buyExtraView.getContext().getString(AppResources.StringIds.ga_action_buy_extra_click_product, indexInSalePageList),
                buyExtraView.getContext().getString(AppResources.StringIds.ga_label_buy_extra_click_product,
                        buyExtraView.salePage.getId(),
                        buyExtraView.salePage.getTitle()));

        AnalyticsTracker.trackProductClick(
                buyExtraView.salePage.getId().toString(),
                buyExtraView.salePage.getTitle(),
                null,
                buyExtraView.position,
                PageType.BuyExtra.getLabel(buyExtraView.getContext()),
                null
        );

        // Navigation happens after both tracking calls, so the events are sent before the page
        // changes.
        buyExtraView.component.openSalePage(buyExtraView.salePage);
    }
}
