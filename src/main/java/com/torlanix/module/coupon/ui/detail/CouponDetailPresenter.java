/*
 * Loads a coupon's detail and the member's status for it as two parallel requests, zips them into
 * one holder and turns the result into view calls: the coupon model, the action button state or
 * its reason, timed refreshes and share menu visibility. DetailObserver holds the shared
 * rendering, and the load and collect paths subclass it to add follow-up steps after calling
 * super. The collecting flag links a collect attempt made while logged out to a later loadDetail:
 * collectCoupon sets it and opens login, and a loadDetail that then finds the user logged in
 * reloads, rechecks the status and resumes the collect. The last successful result is kept in
 * data, and collectCoupon does nothing until some load has succeeded.
 */
package com.torlanix.module.coupon.ui.detail;

import android.app.Activity;

import com.torlanix.base.app.module.LoginState;
import com.torlanix.base.retrofit.ApiRequestManager;
import com.torlanix.data.model.ecoupon.ECouponDetail;
import com.torlanix.data.model.ecoupon.ECouponMemberECouponStatusList;
import com.torlanix.module.coupon.R;
import com.torlanix.module.coupon.model.ECoupon2;
import com.torlanix.module.coupon.service.CollectCouponException;
import com.torlanix.module.coupon.service.CouponService;
import com.torlanix.module.coupon.service.GetCouponDetailException;

import io.reactivex.Single;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.BiFunction;
import io.reactivex.observers.DisposableSingleObserver;

import java.util.Date;

public final class CouponDetailPresenter implements CouponDetailContract.Presenter {

    /**
     * Every Single subscribed by this presenter, whether a load or a collect, is added to this
     * manager.
     */
    private final ApiRequestManager subscriptions;
    final CouponDetailContract.View view;
    final CouponService service;
    /**
     * Never assigned in this class, so it stays null unless set from outside; it is only read
     * after a successful collect, to finish the screen when it was opened from a promotion.
     */
    Activity activity;
    private final int couponId;

    /**
     * Source tag passed to toCouponModel and compared against the shopping cart, point exchange
     * and promotion values to hide buttons, hide the share menu or finish after collecting.
     */
    final String from;

    /**
     * Set to true only when a collect is attempted while logged out, just before login opens; it
     * is cleared when the resumed load succeeds or when a collect succeeds or fails.
     */
    boolean collecting;
    private final LoginState loginState;

    public CouponDetailPresenter(CouponDetailContract.View view,
                                 ApiRequestManager subscriptions,
                                 CouponService service,
                                 int couponId,
                                 String from,
                                 LoginState loginState) {
        this.view = view;
        this.subscriptions = subscriptions;
        this.service = service;
        this.couponId = couponId;
        this.from = from;
        this.loginState = loginState;
    }

    /**
     * Pairs the two responses from one zipped load, so the detail and status always come from the
     * same request round.
     */
    final class CouponDetailData {
        ECouponDetail detail;
        ECouponMemberECouponStatusList status;

        public CouponDetailData(ECouponDetail detail, ECouponMemberECouponStatusList status) {
            this.detail = detail;
            this.status = status;
        }
    }

    @Override
    public void loadDetail() {
        // Back from the login started by a collect attempt: reload and continue collecting
        boolean isGoBackLogin = collecting && loginState.isLoggedIn();
        if (isGoBackLogin) {
            // No progress view on this path, so the current content stays on screen while the
            // reload runs.
            subscriptions.add(this.buildDetailSingle()
                    .subscribeWith(new DetailObserver() {
                        public void onDetailLoaded(CouponDetailData detailData) {
                            // The default rendering runs first; it also stores data, which
                            // collectCoupon below reads.
                            super.onDetailLoaded(detailData);

                            ECoupon2 coupon = CouponDetailPresenter.this.service.toCouponModel(detailData.detail, detailData.status, new Date(), CouponDetailPresenter.this.from);
                            // The status is rechecked because it may have changed while the user
                            // was logging in. Statuses not listed here only get the normal
                            // rendering and do not resume the collect. A null status is treated
                            // as UNKNOWN, as in the base observer.
                            collecting = false;
                            switch (coupon.status == null ? ECoupon2.CouponStatus.UNKNOWN : coupon.status) {
                                case BEFORE_USE_TIME:
                                case AFTER_USE_TIME:
                                case COLLECTED: {
                                    // The use-time statuses are reported with the same
                                    // already-collected message as COLLECTED.
                                    CouponDetailPresenter.this.view.showErrorDialog(R.string.coupon_detail_has_collected);
                                    return;
                                }
                                case AVAILABLE:
                                case FIRST_DOWNLOAD_NOT_QUALIFIED:
                                case FIRST_DOWNLOAD_COLLECTED: {
                                    // data was just replaced by super.onDetailLoaded, so the
                                    // collect works from the freshly loaded status, not from the
                                    // one seen before login.
                                    CouponDetailPresenter.this.collectCoupon();
                                    return;
                                }
                                case USED: {
                                    CouponDetailPresenter.this.view.showErrorDialog(R.string.coupon_detail_has_collected_and_used);
                                    return;
                                }
                            }
                        }
                    }));
        } else {
            // Only the normal load swaps the screen to the progress view; a later showEmpty,
            // showError or content rendering replaces it.
            this.view.showProgress();
            subscriptions.add(this.buildDetailSingle()
                            .subscribeWith(new DetailObserver()));
        }
    }

    private Single<CouponDetailData> buildDetailSingle() {
        // Builds fresh request Singles on every call, so each reload issues both requests again.
        return zipDetail(this.service.getCouponDetail(this.couponId), this.service.getMemberCouponStatus(this.couponId));
    }

    private Single<CouponDetailData> zipDetail(Single<ECouponDetail> detailSingle, Single<ECouponMemberECouponStatusList> statusSingle) {
        // Single.zip emits only when both requests succeed; if either fails, the observer's
        // onError gets that error and nothing is rendered.
        return Single.zip(detailSingle, statusSingle, new BiFunction<ECouponDetail, ECouponMemberECouponStatusList, CouponDetailData>() {
            @Override
            public CouponDetailData apply(@NonNull ECouponDetail detail, @NonNull ECouponMemberECouponStatusList status) throws Exception {
                return new CouponDetailData(detail, status);
            }
        });
    }

    /**
     * onSuccess only forwards to onDetailLoaded, so subclasses override that hook and call super
     * to keep the default rendering and error handling.
     */
    class DetailObserver extends DisposableSingleObserver<CouponDetailData> {
        @Override
        public void onSuccess(CouponDetailData detailData) {
            onDetailLoaded(detailData);
        }

        public void onDetailLoaded(CouponDetailData detailData) {
            // Stored before rendering so a later collectCoupon has a model to work from.
            data = detailData;
            // Asks the view to reload at the use end and at the end time; the view skips times
            // already past, so for example an end time ten minutes ahead triggers one reload in
            // ten minutes.
            CouponDetailPresenter.this.view.scheduleRefresh(detailData.detail.UsingEndDateTime.getTimeLong());
            CouponDetailPresenter.this.view.scheduleRefresh(detailData.detail.EndDateTime.getTimeLong());

            ECoupon2 coupon = CouponDetailPresenter.this.service.toCouponModel(detailData.detail, detailData.status, new Date(), CouponDetailPresenter.this.from);
            // A null status becomes UNKNOWN, which falls to the default branch below and shows the
            // fatal error dialog.
            ECoupon2.CouponStatus status = coupon.status == null ? ECoupon2.CouponStatus.UNKNOWN : coupon.status;

            CouponDetailPresenter.this.view.setCoupon(coupon);

            // From the shopping cart or point exchange the buttons are hidden and the status
            // switch is skipped, so even an UNKNOWN status shows no fatal error there.
            if ("arg_from_shopping_cart".equals(CouponDetailPresenter.this.from) || "arg_from_point_exchange".equals(CouponDetailPresenter.this.from)) {
                CouponDetailPresenter.this.view.hideButtons();
            } else {
                switch (status) {
                    case FIRST_DOWNLOAD_NOT_QUALIFIED:
                    case FIRST_DOWNLOAD_COLLECTED: {
                        CouponDetailPresenter.this.view.setActionWithReason(CouponDetailContract.CouponButtonState.NONE, R.string.coupon_list_item_status_invalidate);
                        break;
                    }
                    case AVAILABLE: {
                        CouponDetailPresenter.this.view.setAction(CouponDetailContract.CouponButtonState.COLLECT);
                        break;
                    }
                    case BEFORE_USE_TIME:
                    case BEFORE_COLLECT_TIME: {
                        CouponDetailPresenter.this.view.setActionWithReason(CouponDetailContract.CouponButtonState.NONE, R.string.coupon_detail_no_action_reason_before_time);
                        break;
                    }
                    case AFTER_USE_TIME:
                    case AFTER_COLLECT_TIME: {
                        CouponDetailPresenter.this.view.setActionWithReason(CouponDetailContract.CouponButtonState.NONE, R.string.coupon_detail_no_action_reason_after_time);
                        break;
                    }
                    case COLLECTED:
                    case EXCHANGED: {
                        // usedByPoint wins over exchangeable; if neither is set, no setAction call
                        // is made and the button keeps whatever state it had.
                        if (coupon.usedByPoint) {
                            CouponDetailPresenter.this.view.setAction(CouponDetailContract.CouponButtonState.USE_OFFLINE);
                        } else if (coupon.exchangeable) {
                            CouponDetailPresenter.this.view.setAction(CouponDetailContract.CouponButtonState.USE_ONLINE);
                        }
                        break;
                    }
                    case USED: {
                        CouponDetailPresenter.this.view.setActionWithReason(CouponDetailContract.CouponButtonState.NONE, R.string.detail_action_used);
                        break;
                    }
                    case NO_MORE_COUPONS: {
                        CouponDetailPresenter.this.view.setActionWithReason(CouponDetailContract.CouponButtonState.NONE, R.string.coupon_list_item_status_out_of_stock);
                        break;
                    }
                    // Reached by UNKNOWN and by any status not listed above.
                    default: {
                        CouponDetailPresenter.this.view.showFatalError();
                        break;
                    }
                }
            }

            // The share menu shows only when the coupon type is none of the three checked kinds
            // and the screen was not opened from the shopping cart.
            boolean show = !(CouponService.isOpenCardOrBirthday(coupon.couponType)
                    || CouponService.isCodeType(coupon.couponType)
                    || CouponService.isGeneralType(coupon.couponType)
                    || "arg_from_shopping_cart".equals(CouponDetailPresenter.this.from));
            CouponDetailPresenter.this.view.notifyMenu(show);
        }

        @Override
        public void onError(Throwable e) {
            // Any load failure hides the share menu before choosing between the empty and error
            // screens.
            CouponDetailPresenter.this.view.notifyMenu(false);

            // Only a detail exception with reason EMPTY shows the empty view; every other failure,
            // including one from the status request, shows the error view.
            if (e instanceof GetCouponDetailException
                    && ((GetCouponDetailException) e).reason == GetCouponDetailException.DetailReason.EMPTY) {
                CouponDetailPresenter.this.view.showEmpty();
            } else {
                CouponDetailPresenter.this.view.showError();
            }
        }
    }

    /**
     * Last successful load result; null until the first load succeeds and read by collectCoupon.
     */
    CouponDetailData data;

    @Override
    public boolean isLoggedIn() {
        return loginState.isLoggedIn();
    }
    
    @Override
    public void onActionClick(CouponDetailContract.CouponButtonState action) {
        switch (action) {
            case COLLECT: {
                collectCoupon();
                break;
            }
            case USE_ONLINE: {
                view.goToHome();
                break;
            }
            case USE_OFFLINE: {
                view.showOfflineUse();
                break;
            }
            // The view also makes the button unclickable for NONE, so this branch is normally not
            // reached.
            case NONE: {
                break;
            }
        }
    }

    void collectCoupon() {
        // Without a loaded result there is no model to collect from, so the call is dropped
        // silently.
        if (this.data == null) {
            return;
        }

        // The model is rebuilt with the current time instead of reusing the one made at load time.
        ECoupon2 coupon = this.service.toCouponModel(
                this.data.detail,
                this.data.status,
                new Date(),
                CouponDetailPresenter.this.from);

        boolean isLoggedIn = this.loginState.isLoggedIn();

        if (isLoggedIn) {
            // The button spins until setActionWithReason runs, which happens when the reload
            // renders.
            this.view.startCollectAnimation();
            // The detail reload is chained after the collect call, so the screen and data show the
            // status after collecting.
            subscriptions.add(this.service.collectCoupon(coupon.pointsRequired, coupon.canCollect())
                    .andThen(this.buildDetailSingle())
                    .subscribeWith(new DetailObserver() {
                        @Override
                        public void onDetailLoaded(CouponDetailData detailData) {
                            // Cleared first so a later loadDetail does not take the resume path
                            // again.
                            collecting = false;
                            view.showCollectSuccess();
                            // Tells other coupon screens the state changed before this one
                            // re-renders.
                            CouponDetailPresenter.this.service.notifyChanged();
                            super.onDetailLoaded(detailData);
                            if (null != CouponDetailPresenter.this.activity && "arg_from_promotion".equals(CouponDetailPresenter.this.from)) {
                                CouponDetailPresenter.this.activity.finish();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            collecting = false;

                            if (e instanceof CollectCouponException) {
                                CollectCouponException ece = ((CollectCouponException) e);
                                switch (ece.reason) {
                                    // First-download failures get a fixed title with an empty
                                    // message, which the view leaves out, and still notify
                                    // listeners; other reasons show the server message. The
                                    // alert's OK button reloads the detail.
                                    case FIRST_DOWNLOAD_INVALID:
                                    case FIRST_DOWNLOAD_ALREADY_COLLECTED: {
                                        view.showAlert(R.string.coupon_collect_error_first_download_invalid, "");
                                        CouponDetailPresenter.this.service.notifyChanged();
                                        break;
                                    }
                                    default: {
                                        view.showAlert(R.string.ecoupon_get_fail_title, ece.message);
                                        break;
                                    }
                                }
                            } else {
                                // Failures that are not collect exceptions fall back to the base
                                // handling: share menu hidden, then the empty or error screen.
                                super.onError(e); // default error handling
                            }
                        }
                    }));
        } else {
            // Set before login opens so the loadDetail that follows a successful login resumes the
            // collect.
            CouponDetailPresenter.this.collecting = true;
            CouponDetailPresenter.this.view.openLogin();
        }
    }
}
