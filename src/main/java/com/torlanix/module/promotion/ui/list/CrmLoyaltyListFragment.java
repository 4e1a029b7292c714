/*
 * Pages through discounts sorted Newest and filtered to the CrmMemberTierTotalPrice threshold
 * type, using the same offset handling as the other tabs.
 */
package com.torlanix.module.promotion.ui.list;

import com.torlanix.promotion.ThresholdType;

public class CrmLoyaltyListFragment extends PromotionDiscountListFragment {

    private int pageOffset = 0;

    @Override
    public void onStart() {
        super.onStart();
        if (discountAdapter.getItemCount() == emptyItemCount) {
            showProgress();
            loadDiscounts(SortType.Newest.name(), initialOffset, false, ThresholdType.CrmMemberTierTotalPrice.name());
            pageOffset = PAGE_SIZE;
        }
    }

    @Override
    public final void onLoadMore() {
        // The offset moves on as soon as the request is sent, not when it returns; with PAGE_SIZE
        // 50, successive calls ask for offsets 50, 100 and 150.
        loadDiscounts(SortType.Newest.name(), pageOffset, true, ThresholdType.CrmMemberTierTotalPrice.name());
        pageOffset += PAGE_SIZE;
    }

    @Override
    public void onRefresh() {
        discountAdapter.clearItems();

        loadDiscounts(SortType.Newest.name(), initialOffset, false, ThresholdType.CrmMemberTierTotalPrice.name());
        pageOffset = PAGE_SIZE;
    }

}
