/*
 * Pages through discounts sorted by ComingToEnd with the "All" threshold filter, asking for
 * PAGE_SIZE items per call and keeping track of the next offset itself.
 */
package com.torlanix.module.promotion.ui.list;

public class ComingToEndListFragment extends PromotionDiscountListFragment {

    private int pageOffset = 0;

    @Override
    public void onStart() {
        super.onStart();
        // A load starts only when the list is empty, so a tab that already has rows keeps them
        // when it is shown again.
        if (discountAdapter.getItemCount() == emptyItemCount) {
            showProgress();
            loadDiscounts(SortType.ComingToEnd.name(), initialOffset, false, "All");
            pageOffset = PAGE_SIZE;
        }
    }

    @Override
    public final void onLoadMore() {
        loadDiscounts(SortType.ComingToEnd.name(), pageOffset, true, "All");
        pageOffset += PAGE_SIZE;
    }

    @Override
    public void onRefresh() {
        discountAdapter.clearItems();

        loadDiscounts(SortType.ComingToEnd.name(), initialOffset, false, "All");
        pageOffset = PAGE_SIZE;
    }
}
