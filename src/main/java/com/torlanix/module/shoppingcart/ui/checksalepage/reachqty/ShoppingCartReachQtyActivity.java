/*
 * Opens the reach-quantity screen: createFragment reads the promotion id from the launch intent's
 * extras and passes it to ShoppingCartReachQtyFragment.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.reachqty;

import androidx.fragment.app.Fragment;

import com.torlanix.activity.SingleFragmentActivity;
import com.torlanix.base.utils.navigator.argument.PlainArgumentProvider;

public class ShoppingCartReachQtyActivity extends SingleFragmentActivity {

    @Override
    public final Fragment createFragment() {
        // Falls back to 0 when the key is absent.
        int promotionId = new PlainArgumentProvider(this.getIntent().getExtras()).bundle.getInt("com.torlanix.base.utils.navigator.argument.provider.ShoppingCartReachQtyArgumentProvider.promotionId", 0);

        return ShoppingCartReachQtyFragment.newInstance(promotionId);
    }
}
