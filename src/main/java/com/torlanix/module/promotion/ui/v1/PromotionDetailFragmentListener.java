/*
 * Turns the promotion adapter's click callbacks into navigation through ExternalLinks, each using
 * the fragment's current activity. Sale page clicks take the cart-specific route when the fragment
 * was opened from the cart. onMoreClick marks the fragment's cart as changed and requests a fresh
 * count, so the fragment's hasUrl later makes the cart store reload.
 */
package com.torlanix.module.promotion.ui.v1;

import com.torlanix.base.activitystack.ActivityCounter;
import com.torlanix.data.model.salepage.SalePageShort;
import com.torlanix.data.option.LoadMode;
import com.torlanix.helper.ExternalLinks;

import java.util.ArrayList;

final class PromotionDetailFragmentListener implements PromotionAdapter.OnPromotionItemClickListener {

    final PromotionDetailFragment fragment;

    PromotionDetailFragmentListener(PromotionDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAddToCart(int shopCategoryId, LoadMode shopCategoryName) {
        ExternalLinks.openAddToCart(fragment.getActivity(), shopCategoryId, shopCategoryName);
    }

    @Override
    public final void onSalePagesExpand(int targetType, ArrayList<SalePageShort> salePages) {
        ExternalLinks.openSalePagesExpand(fragment.getActivity(), targetType, salePages);
    }

    @Override
    public final void onSectionClick(int promotionId) {
        ExternalLinks.openPromotionSection(fragment.getActivity(), promotionId);
    }

    @Override
    public final void onSalePageClick(SalePageShort salePageShort) {
        // The flag is read at click time, and both routes open the same SalePageId.
        if (fragment.fromShoppingCart) {
            ExternalLinks.openSalePageFromCart(fragment.getActivity(), salePageShort.SalePageId);
        } else {
            ExternalLinks.openSalePage(fragment.getActivity(), salePageShort.SalePageId);
        }
    }

    @Override
    public final void onMoreClick() {
        fragment.cartChanged = true;
        ActivityCounter.instance.fetchCount(null);
    }
}
