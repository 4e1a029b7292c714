/*
 * Opens the promotion rule screen: createFragment takes a PromotionDetail from a bundle nested in
 * the launch intent's extras and passes it to ShoppingCartReachQtyPromoteRuleFragment.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.reachqty;

import androidx.fragment.app.Fragment;

import com.torlanix.activity.SingleFragmentActivity;
import com.torlanix.base.utils.navigator.argument.PlainArgumentProvider;
import com.torlanix.data.model.promotion.PromotionDetail;

public class ShoppingCartReachQtyPromoteRuleActivity extends SingleFragmentActivity {

    @Override
    public final Fragment createFragment() {
        // The nested bundle must be present, because getBundle returns null for a missing key and
        // getParcelable on null throws.
        PromotionDetail promotionDetail = new PlainArgumentProvider(this.getIntent().getExtras()).bundle.getBundle("com.torlanix.base.utils.navigator.argument.provider.ShoppingCartReachQtyPromoteRuleArgumentProvider.RealArgument").getParcelable("com.torlanix.shoppingcart.reachqty.promote.detail");

        return ShoppingCartReachQtyPromoteRuleFragment.newInstance(promotionDetail);
    }
}
