/*
 * Hosts the payment step in a single fragment chosen by the web-payment setting and passes that
 * fragment the URL from the launching intent. It also answers the cart callbacks: a reload closes
 * this screen and opens the cart again, and the no-space request is ignored.
 */
package com.torlanix.module.shoppingcart.ui.payready;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.torlanix.activity.SingleFragmentActivity;
import com.torlanix.base.config.AppConfig;
import com.torlanix.base.utils.navigator.SchemeNavigator;
import com.torlanix.base.utils.navigator.argument.PlainArgumentProvider;
import com.torlanix.module.shoppingcart.contract.CartViewListener;
import com.torlanix.module.shoppingcart.ui.payment.PaymentWebFragment;

public class PayReadyActivity extends SingleFragmentActivity implements CartViewListener {

    @Override
    public final Fragment createFragment() {

        PlainArgumentProvider argumentProvider = new PlainArgumentProvider(getIntent().getExtras());
        // The URL is read under the navigator argument provider's key and passed on under the
        // fragment's own URL key.
        String url = argumentProvider.bundle.getString(
                "com.torlanix.base.utils.navigator.argument.provider.ShoppingCartPayReadyArgumentProvider.Url");

        Bundle bundle = new Bundle();
        bundle.putString("com.torlanix.extra.url", url);

        Fragment fragment;
        if (AppConfig.getInstance().isWebPaymentEnabled) {
            fragment = new PaymentWebFragment();
        } else {
            fragment = new PayReadyFragment();
            // Only this path turns off the reset; otherwise PayReadyFragment clears all cookies
            // and sets the trace-fr cookie again in onCreate.
            bundle.putBoolean("reinit.cookie.with.adtrack.id", false);
        }

        fragment.setArguments(bundle);

        return fragment;

    }

    @Override
    public final void onReload() {

        // Reloading means leaving this screen and opening the cart anew, not reloading the web
        // page.
        finish();
        SchemeNavigator.openShoppingCart(this);

    }

    @Override
    public final void showNoSpaceFragment() {
        // Do nothing here, leave the empty body.
    }

}
