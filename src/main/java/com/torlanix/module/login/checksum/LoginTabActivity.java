/*
 * Builds a two-tab pager whose first tab is LoginMainFragment and second is LoginShopOwnFragment,
 * each created with an empty Bundle. Activity results reaching this container are passed on to
 * every hosted fragment. Each switch to page 0 or 1 sends its own analytics event.
 */
package com.torlanix.module.login.checksum;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.torlanix.AppResources;
import com.torlanix.activity.TabPagerFragment;
import com.torlanix.base.analytics.AnalyticsProxy;
import com.torlanix.module.login.LoginResources;

public class LoginTabActivity extends TabPagerFragment {

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        addTab(getString(LoginResources.StringIds.login_tab_phone_login),
                LoginMainFragment.class,
                new Bundle());
        // The second tab logs in with a store account; the index order here must match the
        // positions checked in onPageSelected.
        addTab(getString(LoginResources.StringIds.login_tab_shop_login), LoginShopOwnFragment.class, new Bundle());
        refreshTabs();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every fragment from getFragments gets the same requestCode, resultCode and data without
        // filtering, so each tab has to ignore codes it did not start.
        for (Fragment fragment : getFragments()) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);

        // Only positions 0 and 1 are tracked; any further tab would switch with no event.
        if (position == 0) {
            // ga: 手機登入註冊頁
            AnalyticsProxy.getInstance().trackEvent(
                    getString(AppResources.StringIds.ga_category_ui_action),
                    getString(AppResources.StringIds.ga_action_btn_press),
                    getString(AppResources.StringIds.ga_switching_tab_smartphone_login_register)
            );
        } else if (position == 1) {
            // ga: 我有賣家帳號 登入頁
            AnalyticsProxy.getInstance().trackEvent(
                    getString(AppResources.StringIds.ga_category_ui_action),
                    getString(AppResources.StringIds.ga_action_btn_press),
                    getString(AppResources.StringIds.ga_switching_tab_shop_login)
            );
        }
    }
}
