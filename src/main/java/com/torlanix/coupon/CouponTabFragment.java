/*
 * Shows the coupon list screen as two tabs, both hosting CouponListFragment with different request
 * types and the shop id. A defaultTab argument picks the opening page once. Switching to the
 * second tab while logged out opens an external link once, until the user goes back to the first
 * tab. That once-only flag is kept across instance-state saves.
 */
package com.torlanix.coupon;

import android.os.Bundle;

import com.torlanix.AppResources;
import com.torlanix.TorlaNixApp;
import com.torlanix.activity.TabPagerFragment;
import com.torlanix.base.analytics.AnalyticsProxy;
import com.torlanix.base.config.AppConfig;
import com.torlanix.coupon.list.CouponListFragment;
import com.torlanix.helper.ExternalLinks;

public class CouponTabFragment extends TabPagerFragment {

    /**
     * True after the logged-out link has been opened for the second tab; selecting page 0 clears
     * it.
     */
    private boolean isTabShown = false;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        this.setTitleRes(AppResources.StringIds.coupon_list_title);

        this.addTab(
                this.getString(AppResources.StringIds.coupon_all_preferential_tab),
                CouponListFragment.class, this.createTabArguments("com.torlanix.coupon.allList"));

        this.addTab(
                this.getString(AppResources.StringIds.coupon_my_coupon_tab),
                CouponListFragment.class, this.createTabArguments("com.torlanix.coupon.myList"));

        this.refreshTabs();

        if (savedInstanceState != null) {
            // Restoring the flag keeps a recreated fragment from opening the link a second time.
            isTabShown = savedInstanceState.getBoolean("com.torlanix.coupon.coupontab.isshow");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            outState.putBoolean("com.torlanix.coupon.coupontab.isshow", isTabShown);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        String partialViewName = getString(AppResources.StringIds.ga_coupon_prefecture);
        AnalyticsProxy.getInstance().trackScreen(partialViewName);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The default tab is applied once and then removed from the arguments, so later resumes
        // keep the page the user chose.
        if (this.getArguments() != null && this.getArguments().containsKey("com.torlanix.coupon.defaultTab")) {
            this.setCurrentPage(this.getArguments().getInt("com.torlanix.coupon.defaultTab"));
            this.getArguments().remove("com.torlanix.coupon.defaultTab");
        }
    }

    /**
     * Each tab gets its request type, the loadHomeBtn flag when this fragment received one, and
     * the shop id read after AppConfig.init.
     */
    private Bundle createTabArguments(String requestType) {
        Bundle args = new Bundle();
        args.putString(CouponListFragment.ARG_REQUEST_TYPE, requestType);
        if (this.getArguments() != null && this.getArguments().containsKey("com.torlanix.extra.loadHomeBtn")) {
            args.putBoolean("com.torlanix.extra.loadHomeBtn", this.getArguments().getBoolean("com.torlanix.extra.loadHomeBtn"));
        }
        AppConfig.init();
        // Every tab gets the shop id.
        args.putInt("com.torlanix.coupon.shopid", AppConfig.getShopId());
        return args;
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        if (position == 0) {  // 在優惠券列表頁不需要彈登入 diaglog ,所以一切換為第一個頁面便回復預設值
            isTabShown = false;
        } else if (position == 1 && !TorlaNixApp.getUserSession().isLoggedIn() && !isTabShown) {
            isTabShown = true;
            ExternalLinks.open(getActivity(), null, null, false);

        }
    }

}
