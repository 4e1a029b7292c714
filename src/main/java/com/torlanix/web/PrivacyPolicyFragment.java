/*
 * Shows the privacy policy page for the configured shop, adds a back arrow in
 * WebViewContentActivity and calls BottomNavigationHelper with false.
 */
package com.torlanix.web;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.torlanix.AppResources;
import com.torlanix.BottomNavigationHelper;
import com.torlanix.base.config.AppConfig;
import com.torlanix.data.JsonHelper;

public class PrivacyPolicyFragment extends WebViewFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // AppConfig is initialised first because the shop id it returns chooses the page address.
        AppConfig.init();
        this.url = JsonHelper.getUrlById(AppConfig.getShopId());
        super.onCreate(savedInstanceState);
        this.setTitle(this.getString(AppResources.StringIds.actionbar_title_privacy));
        if (this.getActivity() instanceof WebViewContentActivity) {
            ((WebViewContentActivity) this.getActivity()).showBackNavigation();
        }
        BottomNavigationHelper.INSTANCE.updateVisibility(this.getActivity(), false);
    }
}
