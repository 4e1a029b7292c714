/*
 * Lists discounts sorted Newest with the "All" filter and pages through them the same way as the
 * other tabs. It also records a screen view when it is shown on its own.
 */
package com.torlanix.module.promotion.ui.list;

import com.torlanix.analytics.AnalyticsTracker;
import com.torlanix.module.promotion.PromotionResources;

public class NewestListFragment extends PromotionDiscountListFragment {

    private int pageOffset = 0;

    @Override
    public void onStart() {
        super.onStart();
        if (discountAdapter.getItemCount() == emptyItemCount) {
            showProgress();
            loadDiscounts(SortType.Newest.name(), initialOffset, false, "All");
            pageOffset = PAGE_SIZE;
        }
    }

    @Override
    public final void onLoadMore() {
        loadDiscounts(SortType.Newest.name(), pageOffset, true, "All");
        pageOffset += PAGE_SIZE;
    }

    @Override
    public void onRefresh() {
        discountAdapter.clearItems();

        loadDiscounts(SortType.Newest.name(), initialOffset, false, "All");
        pageOffset = PAGE_SIZE;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The view is tracked only when there is no parent fragment, so showing it as a page
        // inside a tab container is not counted as a separate screen view.
        if(getParentFragment()==null) {
            AnalyticsTracker.trackView(getString(PromotionResources.string.fa_promotion_list), null, null);
        }
    }


}
