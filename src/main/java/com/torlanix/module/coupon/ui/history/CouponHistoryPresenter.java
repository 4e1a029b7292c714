/*
 * Loads the coupon history and turns it into the rows the history list shows. loadHistory first
 * tells the view to show loading, then subscribes to the service's single result and adds that
 * subscription to the request manager, so clearing the manager drops a pending result. On success
 * the coupons become coupon items separated by lines and followed by a footer. On failure the view
 * is told to show the empty state or an error.
 */
package com.torlanix.module.coupon.ui.history;

import com.torlanix.base.retrofit.ApiRequestManager;
import com.torlanix.module.coupon.model.Coupon;
import com.torlanix.module.coupon.service.CouponService;
import com.torlanix.module.coupon.service.GetCouponHistoryException;
import com.torlanix.module.coupon.ui.history.item.CouponItem;
import com.torlanix.module.coupon.ui.history.item.FooterItem;
import com.torlanix.module.coupon.ui.history.item.HistoryItem;
import com.torlanix.module.coupon.ui.history.item.LineItem;

import io.reactivex.observers.DisposableSingleObserver;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public final class CouponHistoryPresenter implements CouponHistoryContract.CouponHistoryPresenterContract {
    private ApiRequestManager apiClient;
    private CouponService couponService;
    CouponHistoryContract.CouponHistoryViewContract view;

    public CouponHistoryPresenter(CouponHistoryContract.CouponHistoryViewContract viewContarct, CouponService couponService, ApiRequestManager apiClient) {
        this.view = viewContarct;
        this.couponService = couponService;
        this.apiClient = apiClient;
    }

    public void loadHistory() {
        // showLoading clears the current rows first, so each reload starts from an empty list with
        // the progress bar visible.
        this.view.showLoading();
        this.apiClient
                .add(this.couponService.getCouponHistory()
                .subscribeWith(new DisposableSingleObserver<List<Coupon>>() {
                    @Override
                    public void onSuccess(List<Coupon> coupons) {
                        List<HistoryItem> items = new ArrayList<>();
                        for (int index = 0; index < coupons.size(); index++) {
                            items.add(new CouponItem(coupons.get(index)));

                            // Lines go only between consecutive coupons. For example, 3 coupons
                            // give coupon, line, coupon, line, coupon, then the footer, which is 6
                            // items. An empty list gives only the footer.
                            if (index < coupons.size() - 1) {
                                items.add(new LineItem());
                            }
                        }
                        // The footer records when this result arrived, in epoch milliseconds from
                        // the current time.
                        Date timestamp = Calendar.getInstance().getTime();
                        items.add(new FooterItem(timestamp.getTime()));
                        view.showItems(items);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors that are not GetCouponHistoryException are shown as errors; reasons
                        // other than EMPTY and UNKNOWN are ignored, leaving the progress bar visible.
                        if (e instanceof GetCouponHistoryException) {
                            GetCouponHistoryException ge = (GetCouponHistoryException) e;
                            switch (ge.reason) {
                                case EMPTY:
                                    view.showEmpty();
                                    break;
                                case UNKNOWN:
                                    view.showError(ge.message);
                                    break;
                            }
                        } else {
                            view.showError(e.getMessage());
                        }
                    }
                })
        );
    }
}
