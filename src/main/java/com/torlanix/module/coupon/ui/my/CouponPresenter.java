/*
 * Fetches the member's coupons from CouponService and sends the view one of three results: empty,
 * error, or a list of coupon rows ending in a "more coupons" row. The constructor registers this
 * presenter with its view. It also subscribes to the service's events, so any event triggers a
 * fresh load. That subscription and every load request go into the shared CompositeDisposable, and
 * the owner clears that set to stop them.
 */
package com.torlanix.module.coupon.ui.my;

import com.torlanix.module.coupon.model.ECoupon2;
import com.torlanix.module.coupon.service.CouponService;
import com.torlanix.module.coupon.ui.list.model.CouponItem;
import com.torlanix.module.coupon.ui.list.model.CouponListItem;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableSingleObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * {@code CouponPresenter} updates a {@link MyCouponContract.View2} with information from a {@link CouponService}.
 */
public final class CouponPresenter implements MyCouponContract.Presenter {
    private final CouponService service;

    final MyCouponContract.View2 view;
    final CompositeDisposable disposables;

    public CouponPresenter(CouponService service, MyCouponContract.View2 view, CompositeDisposable disposables) {
        this.service = service;
        this.view = view;
        this.disposables = disposables;

        // The view holds this presenter once construction finishes, so its retry button can call
        // reload.
        this.view.setPresenter(this);
        Disposable disposable = service.subscribeEvents(new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                loadCoupons();
            }
        });
        // Only a non-null subscription is added, because the service may return none.
        if (disposable != null) {
            disposables.add(disposable);
        }
    }

    @Override
    public void reload() {
        this.loadCoupons();
    }

    /**
     * Loads member coupons from the service and renders them in the view.
     */
    void loadCoupons() {
        // Each call adds its own subscription to the shared set. Earlier loads stay in it until
        // the set is cleared.
        disposables.add(service.getMemberCoupons()
                .subscribeWith(new DisposableSingleObserver<List<ECoupon2>>() {
                    @Override
                    public void onSuccess(List<ECoupon2> couponList) {
                        List<CouponListItem> list = new ArrayList<>();
                        // An empty result goes to showEmpty and never reaches showCoupons.
                        if (couponList.isEmpty()) {
                            view.showEmpty();
                        } else {
                            for (ECoupon2 coupon : couponList) {
                                // Type 1 matches the ticket row that CouponAdapter creates and
                                // binds.
                                list.add(new CouponItem(1, coupon));
                            }
                            // The "more" row is appended only when coupons exist. For example,
                            // three coupons produce four rows: three tickets followed by this one.
                            list.add(new MoreCouponsItem());
                            view.showCoupons(list);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showError();
                    }
                }));
    }
}
