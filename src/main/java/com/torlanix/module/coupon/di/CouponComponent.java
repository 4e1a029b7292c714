/*
 * Dependency graph for the coupon feature. It exposes one builder per screen or sub-feature: list,
 * detail, my coupons, online use, offline use, history and point exchange.
 */
package com.torlanix.module.coupon.di;

import com.torlanix.base.app.module.LoginState;
import com.torlanix.module.coupon.ui.detail.CouponDetailComponent;
import com.torlanix.module.coupon.ui.history.CouponHistoryComponent;
import com.torlanix.module.coupon.ui.list.CouponListView;
import com.torlanix.module.coupon.ui.my.MyCouponComponent;
import com.torlanix.module.coupon.ui.point.di.CouponPointExchangeListComponent;
import com.torlanix.module.coupon.ui.use.offline.CouponOfflineUseComponent;
import com.torlanix.module.coupon.ui.use.online.CouponOnlineUseComponent;

public interface CouponComponent {

    CouponListView.Builder listBuilder();

    CouponDetailComponent.Builder detailBuilder();

    MyCouponComponent.Builder myCouponBuilder();

    CouponOnlineUseComponent.Builder onlineUseBuilder();

    CouponOfflineUseComponent.CouponOfflineUseComponentBuilder offlineUseBuilder();

    CouponHistoryComponent.CouponHistoryComponentBuilder historyBuilder();

    CouponPointExchangeListComponent.CouponPointExchangeListComponentBuilder pointExchangeBuilder();

    /**
     * setAppComponent must be given the LoginState before build. CouponModule.init does this with
     * the application's login state and keeps the built component.
     */
    interface Builder {

        Builder setAppComponent(LoginState appComponent);

        CouponComponent build();
    }

}
