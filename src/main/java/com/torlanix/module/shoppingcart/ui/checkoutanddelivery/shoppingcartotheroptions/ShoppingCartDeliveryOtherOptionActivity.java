/*
 * Shows the other-option list in a single-fragment activity. On create it sets the back navigation
 * to onBackPressed and updates the bottom navigation. createFragment builds the fragment from the
 * position extra in the launching intent.
 */
package com.torlanix.module.shoppingcart.ui.checkoutanddelivery.shoppingcartotheroptions;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.torlanix.BottomNavigationHelper;
import com.torlanix.activity.SingleFragmentActivity;
import com.torlanix.base.utils.navigator.argument.PlainArgumentProvider;

public class ShoppingCartDeliveryOtherOptionActivity extends SingleFragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The listener only forwards to onBackPressed, so a back tap behaves like the system back
        // key.
        setBackNavigation(new BackClickListener(this));
        BottomNavigationHelper.INSTANCE.updateVisibility(this, true);
    }

    @Override
    public final Fragment createFragment() {

        PlainArgumentProvider argumentProvider = new PlainArgumentProvider(
                getIntent().getExtras());

        // The key must match the one the launching side wrote; the int read here is what
        // OtherOptionFragment.newInstance receives.
        return OtherOptionFragment.newInstance(argumentProvider.bundle
                .getInt("com.torlanix.base.utils.navigator.argument.provider.ShoppingCartDeliveryOtherOptionArgumentProvider.position"));
    }

}
