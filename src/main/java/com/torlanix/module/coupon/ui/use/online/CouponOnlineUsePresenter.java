/*
 * Turns the cart's coupons into list rows and holds the coupon chosen on screen. loadCoupons reads
 * coupons from the current ShoppingCartData, groups them into usable and unusable, and passes the
 * rows to view.showItems. When the coupon list changes, the presenter shows loading, reloads the
 * cart through the gateway, then takes fresh cart data and rebuilds the rows. The activity's
 * submit button reads selectedCoupon, shoppingCartData, couponService and closeListener directly.
 */
package com.torlanix.module.coupon.ui.use.online;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.VisibleForTesting;

import com.torlanix.base.retrofit.ApiRequestManager;
import com.torlanix.base.utils.navigator.SchemeNavigator;
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartData;
import com.torlanix.module.coupon.R;
import com.torlanix.module.coupon.model.ECouponDetail2;
import com.torlanix.module.coupon.service.CartCouponGateway;
import com.torlanix.module.coupon.service.CartReadyCallback;
import com.torlanix.module.coupon.service.CouponService;
import com.torlanix.module.coupon.ui.use.online.listitem.EmptyListItem;
import com.torlanix.module.coupon.ui.use.online.listitem.ListItem;
import com.torlanix.module.coupon.ui.use.online.listitem.NoCouponListItem;
import com.torlanix.module.coupon.ui.use.online.listitem.SeparatorListItem;
import com.torlanix.module.coupon.ui.use.online.listitem.UnusableCouponListItem;
import com.torlanix.module.coupon.ui.use.online.listitem.UsableCouponListItem;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Presenter for CouponOnlineUseView.
 */
public final class CouponOnlineUsePresenter implements CouponOnlineUseContract.Presenter {

    public interface OnCloseListener {
        void onClose();
    }

    final CouponOnlineUseContract.View view;
    final CartCouponGateway couponService;
    OnCloseListener closeListener;
    /**
     * Set from the gateway at construction and replaced after each cart reload.
     */
    ShoppingCartData shoppingCartData;
    /**
     * Set by row clicks through setSelectedCoupon. When it is null, the activity writes 0 as the
     * slave id.
     */
    ECouponDetail2 selectedCoupon;

    private final CouponService couponDataService;
    private ApiRequestManager apiRequestManager;
    private Disposable subscription;
    private final Context context;
    private final Activity activity;

    public CouponOnlineUsePresenter(
            Context context,
            Activity activity,
            CouponOnlineUseContract.View view,
            CouponService couponDataService,
            CartCouponGateway couponService,
            ApiRequestManager apiRequestManager,
            OnCloseListener closeListener) {
        this.context = context;
        this.activity = activity;
        this.view = view;
        this.couponService = couponService;
        this.shoppingCartData = couponService.getCartData();
        this.couponDataService = couponDataService;
        this.apiRequestManager = apiRequestManager;
        this.closeListener = closeListener;
        // The callback runs on every coupon-list change event from CouponService.
        this.subscription = this.couponDataService.subscribeEvents(new SubscriberAdapter() {
            @Override
            public void onCouponListChanged() {
                // reload the cart so the list reflects the latest coupons
                view.showLoading();
                couponService.reloadCart(new CartReadyCallback() {
                    @Override
                    public void onCartReady() {
                        // The data is refetched before loadCoupons, otherwise the rows would be
                        // rebuilt from the old snapshot.
                        shoppingCartData = couponService.getCartData();
                        loadCoupons();
                    }
                });
            }
        });

        if (subscription != null) {
            // Registering with the request manager lets clearing that manager dispose this
            // subscription.
            this.apiRequestManager.addDisposable(subscription);
        }
    }

    /**
     * Used to display the current dataset of the coupons.
     */
    public void loadCoupons() {
        List<ECouponDetail2> eCouponDetails = CouponService.toCartCoupons(shoppingCartData);
        List<ListItem> items = buildItems(eCouponDetails);

        view.showItems(items);
    }

    @VisibleForTesting
    private List<ListItem> buildItems(List<ECouponDetail2> eCouponDetails) {
        List<ListItem> result = new ArrayList<>();

        if (eCouponDetails.isEmpty()) {
            return result;
        }

        Map<CouponUsability, List<ECouponDetail2>> availability =
            groupByUsability(eCouponDetails);

        result.add(new SeparatorListItem(
            context.getString(R.string.coupon_online_use_separator_can_use)));

        List<ListItem> usable = buildUsableItems(availability);
        if (usable.isEmpty()) {
            result.add(new EmptyListItem());
        } else {
            result.addAll(usable);
            result.add(new NoCouponListItem(null));
        }


        result.addAll(buildUnusableItems(availability));

        return result;
    }

    private static List<ListItem> buildUsableItems(
        Map<CouponUsability, List<ECouponDetail2>> availability) {
        List<ListItem> result = new ArrayList<>();

        // get never returns null here because groupByUsability always puts both keys.
        for (ECouponDetail2 eCouponDetail : availability.get(CouponUsability.USEABLE)) {
            result.add(new UsableCouponListItem(eCouponDetail));
        }

        return result;
    }

    private List<ListItem> buildUnusableItems(Map<CouponUsability, List<ECouponDetail2>> availability) {
        List<ListItem> result = new ArrayList<>();
        List<ECouponDetail2> collectedUnusables =
            availability.get(CouponUsability.UNUSEABLE);

        // The cannot-use separator is added only when at least one coupon is unusable.
        if (!collectedUnusables.isEmpty()) {
            result.add(new SeparatorListItem(
                context.getString(R.string.coupon_online_use_separator_cant_use)));

            for (ECouponDetail2 eCouponDetail : collectedUnusables) {
                result.add(new UnusableCouponListItem(eCouponDetail));
            }
        }

        return result;
    }

    private Map<CouponUsability, List<ECouponDetail2>> groupByUsability(
            List<ECouponDetail2> eCouponDetails) {
        Map<CouponUsability, List<ECouponDetail2>> result = new HashMap<>();
        result.put(CouponUsability.USEABLE, new ArrayList<ECouponDetail2>());
        result.put(CouponUsability.UNUSEABLE, new ArrayList<ECouponDetail2>());

        for (ECouponDetail2 eCouponDetail : eCouponDetails) {
            // A coupon is usable only when usedByPoint and collectable are both true. For example,
            // usedByPoint true with collectable false is unusable.
            CouponUsability usability = eCouponDetail.usedByPoint
                ? (eCouponDetail.collectable
                ? CouponUsability.USEABLE
                : CouponUsability.UNUSEABLE)
                : CouponUsability.UNUSEABLE;
            result.get(usability).add(eCouponDetail);
        }

        return result;
    }

    enum CouponUsability {
        USEABLE, UNUSEABLE
    }

    @Override
    public void openDetail(ECouponDetail2 coupon) {
        // Opens the coupon detail screen with the coupon's pointsRequired and a fixed source tag.
        SchemeNavigator.openCouponDetail(activity, coupon.pointsRequired, "arg_from_shopping_cart");
    }

    @Override
    public void setSelectedCoupon(ECouponDetail2 couponDetail) {
        selectedCoupon = couponDetail;
    }

    @Override
    public int getSelectedCouponId() {
        if (this.shoppingCartData != null) {
            Long selectedId = this.shoppingCartData.getSelectedECouponSlaveId();
            return selectedId == null ? 0 : selectedId.intValue();
        }

        return 0;
    }

}
