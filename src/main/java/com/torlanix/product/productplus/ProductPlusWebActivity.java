/*
 * The concrete product-plus page: it sets the action bar title from showLoading, tracks the screen
 * with analytics on each start, and only logs the three pinch callbacks.
 */
package com.torlanix.product.productplus;

import com.torlanix.AppResources;
import com.torlanix.base.analytics.AnalyticsProxy;
import com.torlanix.helper.AppUtils;

public class ProductPlusWebActivity extends ProductPlusBaseActivity {

    @Override
    protected final void showLoading() {
        this.setActionBarTitle(getString(AppResources.StringIds.product_plus_web_actionbar_title));
    }

    @Override
    public void onStart() {
        super.onStart();

        // Runs in onStart, so the screen is tracked again each time the activity comes back to the
        // foreground.
        String mScreenName = this.getString(AppResources.StringIds.product_plus_ga_screen_html);
        AnalyticsProxy.getInstance().trackScreen(mScreenName);
    }

    @Override
    public final void onScale() {
        AppUtils.logCaller("---> onScale");
    }

    @Override
    public final void onScaleBegin() {
        AppUtils.logCaller("---> onScaleBegin");
    }

    @Override
    public final void onScaleEnd() {
        AppUtils.logCaller("---> onScaleEnd");
    }
}
