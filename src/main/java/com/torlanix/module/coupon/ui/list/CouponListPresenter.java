/*
 * Loads the coupon list from CouponService, sorts it into typed rows for the view, and handles
 * taking a coupon. Every subscription goes into the shared CompositeDisposable, including the
 * event subscription made in the constructor. While a take is running, the coupon's pointsRequired
 * value sits in the taking set, and toItems reads that set to mark the coupon's row. On success
 * the pending coupon id is cleared and the service is notified; on failure an error is shown and
 * the list is reloaded.
 */
package com.torlanix.module.coupon.ui.list;

import android.content.Context;

import com.torlanix.base.app.module.LoginState;
import com.torlanix.module.coupon.CouponR;
import com.torlanix.module.coupon.model.ECoupon2;
import com.torlanix.module.coupon.service.CollectCouponException;
import com.torlanix.module.coupon.service.CouponService;
import com.torlanix.module.coupon.service.PendingCouponStore;
import com.torlanix.module.coupon.ui.list.model.CollectedCouponListItem;
import com.torlanix.module.coupon.ui.list.model.CouponDataListItem;
import com.torlanix.module.coupon.ui.list.model.CouponListItem;
import com.torlanix.module.coupon.ui.list.model.SeparatorListItem;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableCompletableObserver;
import io.reactivex.observers.DisposableSingleObserver;

/**
 * Loads the shop's coupons into the list: the ones that can be taken, then the member's taken ones, then the
 * ones no longer valid; takes a coupon when its card asks, and reloads whenever the coupons change.
 */
public final class CouponListPresenter implements CouponListContract.Presenter {

    /**
     * The caller supplies this. Every subscription here is added to it, so disposing it from
     * outside cancels pending loads, takes and the event subscription.
     */
    public final CompositeDisposable disposables;
    private final Context context;
    private final CouponService service;
    private final CouponListRefreshView view;
    private final LoginState loginState;
    private final PendingCouponStore pendingStore;
    /** Coupons being taken right now, shown with a loading button. */
    private final Set<Integer> taking = new HashSet<>();

    public CouponListPresenter(Context context, CouponService service, CouponListRefreshView view,
                               CompositeDisposable disposables, LoginState loginState, PendingCouponStore pendingStore) {
        this.context = context;
        this.service = service;
        this.view = view;
        this.disposables = disposables;
        this.loginState = loginState;
        this.pendingStore = pendingStore;
        // Each service event starts a full loadCoupons. The subscription is made before any load,
        // so events are caught from the start.
        disposables.add(service.subscribeEvents(event -> loadCoupons()));
    }

    @Override
    public boolean isLoggedIn() {
        return loginState != null && loginState.isLoggedIn();
    }

    @Override
    public void loadCoupons() {
        // Each call starts a new load without disposing earlier ones. Overlapping loads each reach
        // showCoupons, and the last one to finish sets the rows.
        disposables.add(service.getCouponList().subscribeWith(new DisposableSingleObserver<List<ECoupon2>>() {
            @Override
            public void onSuccess(List<ECoupon2> coupons) {
                view.showCoupons(toItems(coupons));
            }

            @Override
            public void onError(Throwable e) {
                view.showError(e.getMessage());
            }
        }));
    }

    @Override
    public void refresh() {
        loadCoupons();
        // The listener is told right after the load is subscribed, not from onSuccess or onError,
        // so the call is not tied to the load's outcome.
        view.notifyRefreshed();
    }

    @Override
    public void takeCoupon(final ECoupon2 coupon) {
        // The coupon's pointsRequired value is the key for its loading state. Two coupons with the
        // same value share one entry, and the first take to finish removes it for both.
        taking.add(coupon.pointsRequired);
        disposables.add(service.collectCoupon(coupon.pointsRequired, coupon.canCollect())
                .subscribeWith(new DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                        taking.remove(coupon.pointsRequired);
                        // Only success clears the pending coupon id and notifies the service, and
                        // loadCoupons is not called here as it is in onError.
                        pendingStore.clearPendingCouponId();
                        service.notifyChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        taking.remove(coupon.pointsRequired);
                        // A CollectCouponException shows its own message field, and any other
                        // error falls back to getMessage. The reload then redraws the card without
                        // its loading state, since its key was just removed.
                        view.showError(e instanceof CollectCouponException
                                ? ((CollectCouponException) e).message : e.getMessage());
                        loadCoupons();
                    }
                }));
    }

    private List<CouponListItem> toItems(List<ECoupon2> coupons) {
        List<CouponListItem> available = new ArrayList<>();
        List<CouponListItem> collected = new ArrayList<>();
        List<CouponListItem> invalid = new ArrayList<>();
        for (ECoupon2 coupon : coupons) {
            // A null status counts as UNKNOWN, and UNKNOWN coupons are left out. For example,
            // statuses [COLLECTED, AVAILABLE, null, X], where X is any other value, give the rows
            // [available, collected, separator, invalid]; the service's order is kept within each
            // group.
            switch (coupon.status == null ? ECoupon2.CouponStatus.UNKNOWN : coupon.status) {
                case AVAILABLE:
                    // The second argument is whether the coupon is being taken; the third is
                    // always false here.
                    available.add(new CollectedCouponListItem(coupon, taking.contains(coupon.pointsRequired), false));
                    break;
                case COLLECTED:
                case FIRST_DOWNLOAD_COLLECTED:
                case BEFORE_USE_TIME:
                    collected.add(new CouponDataListItem(2, coupon));
                    break;
                case UNKNOWN:
                    break;
                default:
                    invalid.add(new CouponDataListItem(3, coupon));
                    break;
            }
        }
        List<CouponListItem> items = new ArrayList<>();
        items.addAll(available);
        items.addAll(collected);
        if (!invalid.isEmpty()) {
            items.add(new SeparatorListItem(context.getString(CouponR.string.coupon_list_item_status_invalidate)));
            items.addAll(invalid);
        }
        if (items.isEmpty()) {
            // With no rows at all, a single lambda row of view type 4 is added, so the view never
            // gets an empty list.
            items.add(() -> 4);
        }
        return items;
    }
}
