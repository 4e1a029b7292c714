/*
 * Pairs the history view with its presenter. The view offers four display states for the
 * presenter's single loadHistory action to drive: loading, items, empty and error.
 */
package com.torlanix.module.coupon.ui.history;

import com.torlanix.module.coupon.ui.history.item.HistoryItem;

import java.util.List;

public interface CouponHistoryContract {

    interface CouponHistoryViewContract {
        void setPresenter(CouponHistoryPresenterContract presenter);

        void showLoading();

        void showItems(List<HistoryItem> items);

        void showEmpty();

        void showError(String message);
    }

    interface CouponHistoryPresenterContract {
        void loadHistory();
    }
}
